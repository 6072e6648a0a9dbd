// Stand-in for the mediation ad SDK's MMAdBanner (used because the real SDK is not available):
// "loads" one banner asynchronously, or fails when the SDK is not initialised or the id is empty.
package com.xiaomi.ad.mediation.banner;

import android.content.Context;

import com.xiaomi.ad.mediation.AdStubSupport;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    private final String placementId;

    public MMAdBanner(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        AdStubSupport.load(placementId, listener, e -> listener.onBannerAdLoadError(e),
                () -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(placementId, config))));
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);
        void onBannerAdLoadError(MMAdError error);
    }
}
