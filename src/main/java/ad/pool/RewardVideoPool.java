/*
 * Reward videos, with the game activities as listeners. show picks a ready video or falls back to
 * loading. The Owner listener sets the flag on reward, and on close it syncs every activity before
 * posting more work to the main thread. hide clears the flag and reloads when auto-load is on.
 */
package ad.pool;

import com.obvavo.cocosplayer.component.GameV2Activity;

import ads.wrapper.Ad;
import ads.wrapper.RewardVideoAd;
import ads.wrapper.listener.RewardVideoAdListener;
import app.core.ads.model.AdError;
import app.core.common.util.CollectionUtil;
import common.util.MainThread;
import sdk.modules.core.analytics.Analytics;

/**
 * Reward videos. rewardAvailable is set when the shown video grants its reward; on close each
 * activity is told whether it did.
 */
public class RewardVideoPool extends AbstractAdPool<RewardVideoAd, GameV2Activity> {

    /**
     * Holds only the current video's result: show and hide reset it to false, and only onReward
     * sets it true.
     */
    public boolean rewardAvailable = false;

    public final Owner listener = new Owner();

    /**
     * Shows a ready video; with none ready, loads and tells each activity there is no reward.
     */
    public void show() {
        RewardVideoAd ad = pickAd();
        if (ad == null) {
            load();
            CollectionUtil.forEach(listeners, RewardHideHandler.INSTANCE);
            return;
        }
        // Cleared before showing, so a reward from an earlier video cannot carry over to this one.
        rewardAvailable = false;
        ad.showAd();
    }

    public boolean isReady() {
        return hasReadyAd();
    }

    public void load() {
        CollectionUtil.forEach(weights.keySet(), new RewardVideoLoader(this));
    }

    /* 视频关闭后：重置奖励并按需重新加载 */
    public void hide() {
        rewardAvailable = false;
        if (isAutoLoad()) {
            load();
        }
    }

    public class Owner implements RewardVideoAdListener {

        /**
         * A named handle on the enclosing pool, so code given only this Owner can reach the pool.
         */
        public final RewardVideoPool outer = RewardVideoPool.this;

        @Override
        public void onAdLoaded(Ad wrapper) {
        }

        @Override
        public void onAdFailed(Ad wrapper, AdError error) {
        }

        @Override
        public void onAdClicked(Ad wrapper) {
            Analytics.getInstance().onEvent("c_reward");
        }

        @Override
        public void onReward(Ad wrapper) {
            outer.rewardAvailable = true;
        }

        @Override
        public void onAdClosed(Ad wrapper) {
            // Listeners are visited now, while rewardAvailable still holds this video's result;
            // the posted runnable runs only after this callback returns.
            CollectionUtil.forEach(outer.listeners, new RewardStateSync(this));
            MainThread.post(new OwnerHideRunnable(this));
        }
    }
}
