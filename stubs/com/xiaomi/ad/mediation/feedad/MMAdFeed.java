// Stand-in for the mediation ad SDK's MMAdFeed (used because the real SDK is not available):
// "loads" one self-render feed ad asynchronously, or fails when the SDK is not initialised or the id is empty.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.AdStubSupport;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdFeed {
    private final String placementId;

    public MMAdFeed(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        AdStubSupport.load(placementId, listener, e -> listener.onFeedAdLoadError(e),
                () -> listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd(placementId, config))));
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);
        void onFeedAdLoadError(MMAdError error);
    }
}
