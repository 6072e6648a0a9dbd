// Stand-in for the mediation ad SDK's MMAdRewardVideo (used because the real SDK is not available):
// "loads" one reward video ad asynchronously, or fails when the SDK is not initialised or the id is empty.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.AdStubSupport;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    private final String placementId;

    public MMAdRewardVideo(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        AdStubSupport.load(placementId, listener, e -> listener.onRewardVideoAdLoadError(e),
                () -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd(placementId, config)));
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);
        void onRewardVideoAdLoadError(MMAdError error);
    }
}
