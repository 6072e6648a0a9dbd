// Stand-in for the mediation ad SDK's MMRewardVideoAd (used because the real SDK is not available):
// shows a full-screen dialog "video" with a Close button; grants the reward once it has shown for
// VIDEO_LENGTH_MS, and reports show/click/reward/close.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.app.Dialog;

import com.xiaomi.ad.mediation.AdStubSupport;
import com.xiaomi.ad.mediation.MMAdConfig;

public class MMRewardVideoAd {
    public static final long VIDEO_LENGTH_MS = 15000;

    private final String placementId;
    private final MMAdConfig config;
    private RewardVideoAdInteractionListener listener;
    private Dialog dialog;
    private boolean rewarded;
    private boolean closed;
    private final Runnable rewardTask = () -> {
        if (dialog != null && dialog.isShowing() && !rewarded) {
            rewarded = true;
            AdStubSupport.fire(listener, l -> l.onAdReward(this));
        }
    };

    MMRewardVideoAd(String placementId, MMAdConfig config) {
        this.placementId = placementId;
        this.config = config;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        AdStubSupport.runOnMain(() -> {
            if (dialog != null || activity == null || activity.isFinishing()) {
                return;
            }
            String text = "Video ad " + placementId + "\n(reward after " + VIDEO_LENGTH_MS / 1000 + " s)";
            dialog = AdStubSupport.showDialog(activity, text, 0xFF673AB7,
                    () -> AdStubSupport.fire(listener, l -> l.onAdClicked(this)), () -> {
                        AdStubSupport.handler().removeCallbacks(rewardTask);
                        if (!closed) {
                            closed = true;
                            AdStubSupport.fire(listener, l -> l.onAdClosed(this));
                        }
                    });
            AdStubSupport.handler().postDelayed(rewardTask, VIDEO_LENGTH_MS);
            AdStubSupport.fire(listener, l -> l.onAdShown(this));
        });
    }

    public void destroy() {
        AdStubSupport.runOnMain(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);
        void onAdClicked(MMRewardVideoAd ad);
        void onAdReward(MMRewardVideoAd ad);
        void onAdClosed(MMRewardVideoAd ad);
    }
}
