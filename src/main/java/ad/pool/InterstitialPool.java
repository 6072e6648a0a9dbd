/*
 * Weighted interstitial pool that favours video interstitials and reacts to interstitial
 * callbacks. On a failed load its listener posts a false flag to every listener activity. On
 * dismissal it logs dm_inters, stamps AdCoolDown.lastInterstitialTime and reloads unloaded ads
 * through InterstitialLoader when auto-load is on. It then tells listeners the ad was watched.
 */
package ad.pool;

import ads.wrapper.Ad;
import ads.wrapper.InterstitialAd;
import app.core.ads.cooldown.AdCoolDown;
import ads.wrapper.listener.InterstitialAdListener;
import app.core.ads.model.AdError;
import sdk.modules.core.analytics.Analytics;
import app.core.common.util.CollectionUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InterstitialPool extends AbstractAdPool<InterstitialAd, InterstitialPool.InterstitialListener> {

    public static final int INITIAL_FLAG = 0;

    public InterstitialAd pickInterstitial() {
        // Filtering a copy leaves the pool's own map intact.
        Map<InterstitialAd, WeightRange> weights = new ConcurrentHashMap<>(this.weights);
        // 过滤器：只保留「插屏视频广告」
        CollectionUtil.filterEntries(weights, InterstitialVideoFilter.INSTANCE);
        InterstitialAd picked = this.pickWeightedAd(weights);
        // With no loaded video ad, the draw runs over every loaded interstitial, so a plain
        // interstitial is shown only in that case.
        return picked == null ? this.pickAd() : picked;
    }

    public interface InterstitialListener {

    }

    public final InterstitialAdListener listener = new InterstitialAdListener() {
        @Override
        public void onAdFailed(Ad wrapper, AdError error) {
            // The visitor casts each listener object to GameV2Activity.
            CollectionUtil.forEach(InterstitialPool.this.listeners, InterstitialFlagSender.INSTANCE);
        }

        @Override
        public void onAdLoaded(Ad wrapper) {
        }

        @Override
        public void onAdClicked(Ad wrapper) {
            Analytics.getInstance().onEvent("c_inters");
        }

        public void onAdDismissed(Ad wrapper) {
            Analytics.getInstance().onEvent("dm_inters");

            AdCoolDown.lastInterstitialTime = System.currentTimeMillis(); // 更新最后一次冷却时间

            if (InterstitialPool.this.isAutoLoad()) {
                CollectionUtil.forEach(InterstitialPool.this.weights.keySet(), new InterstitialLoader(InterstitialPool.this));
            }

            CollectionUtil.forEach(InterstitialPool.this.listeners, InterstitialShownHandler.INSTANCE);
        }
    };
}
