// Stand-in for the mediation ad SDK's MMFullScreenInterstitialAd (used because the real SDK is not available):
// shows a full-screen dialog with a coloured "Ad" box and a Close button; reports show/click/close.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.app.Dialog;

import com.xiaomi.ad.mediation.AdStubSupport;
import com.xiaomi.ad.mediation.MMAdConfig;

public class MMFullScreenInterstitialAd {
    private final String placementId;
    private final MMAdConfig config;
    private FullScreenInterstitialAdInteractionListener listener;
    private Dialog dialog;
    private boolean closed;

    MMFullScreenInterstitialAd(String placementId, MMAdConfig config) {
        this.placementId = placementId;
        this.config = config;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        AdStubSupport.runOnMain(() -> {
            if (dialog != null || activity == null || activity.isFinishing()) {
                return;
            }
            dialog = AdStubSupport.showDialog(activity, "Ad " + placementId, 0xFFE91E63,
                    () -> AdStubSupport.fire(listener, l -> l.onAdClicked(this)), () -> {
                        if (!closed) {
                            closed = true;
                            AdStubSupport.fire(listener, l -> l.onAdClosed(this));
                        }
                    });
            AdStubSupport.fire(listener, l -> l.onAdShown(this));
        });
    }

    public void onDestroy() {
        AdStubSupport.runOnMain(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);
        void onAdClicked(MMFullScreenInterstitialAd ad);
        void onAdClosed(MMFullScreenInterstitialAd ad);
    }
}
