// Stand-in for the mediation ad SDK's MMAdTemplate (used because the real SDK is not available):
// "loads" one native template ad asynchronously, or fails when the SDK is not initialised or the id is empty.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.AdStubSupport;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {
    private final String placementId;

    public MMAdTemplate(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        AdStubSupport.load(placementId, listener, e -> listener.onTemplateAdLoadError(e),
                () -> listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(placementId, config))));
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);
        void onTemplateAdLoadError(MMAdError error);
    }
}
