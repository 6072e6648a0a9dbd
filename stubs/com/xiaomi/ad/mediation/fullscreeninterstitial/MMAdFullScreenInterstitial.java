// Stand-in for the mediation ad SDK's MMAdFullScreenInterstitial (used because the real SDK is not available):
// "loads" one interstitial asynchronously, or fails when the SDK is not initialised or the id is empty.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.AdStubSupport;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {
    private final String placementId;

    public MMAdFullScreenInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        AdStubSupport.load(placementId, listener, e -> listener.onFullScreenInterstitialAdLoadError(e),
                () -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(placementId, config)));
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
