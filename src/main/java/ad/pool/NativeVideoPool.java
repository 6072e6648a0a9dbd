/*
 * A pool of native ads used as full-screen interstitials. Its listener tells the pool's
 * NativeVideoListener entries about failures and closes and sends clicks to analytics. On close it
 * also stamps the cooldown and, with auto-load on, starts a load for every pooled ad.
 */
package ad.pool;

import ads.wrapper.Ad;
import ads.wrapper.NativeAd;
import ads.wrapper.listener.NativeAdListener;
import app.core.ads.cooldown.AdCoolDown;
import app.core.ads.model.AdError;
import app.core.common.util.CollectionUtil;
import sdk.modules.core.analytics.Analytics;

/**
 * Native interstitials (native and native video), shown full over the game.
 */
public class NativeVideoPool extends AbstractAdPool<NativeAd, NativeVideoPool.NativeVideoListener> {

    public interface NativeVideoListener {
    }

    public final NativeAdListener listener = new NativeAdListener() {
        @Override
        public void onAdLoaded(Ad wrapper) {
        }

        @Override
        public void onAdFailed(Ad wrapper, AdError error) {
            // A failed load reaches the game listeners at once, while a click only reaches
            // analytics.
            CollectionUtil.forEach(NativeVideoPool.this.listeners, ActivityFlagSender.INSTANCE);
        }

        @Override
        public void onAdClicked(Ad wrapper) {
            Analytics.getInstance().onEvent("c_native_inters");
        }

        // Like an interstitial's dismissal: cooldown, reload when auto-load is on, then the game is told.
        @Override
        public void onAdClosed(Ad wrapper) {
            // This stamps lastInterstitialTime rather than lastNativeTime, so the close counts
            // against the interstitial interval.
            AdCoolDown.lastInterstitialTime = System.currentTimeMillis();
            if (NativeVideoPool.this.isAutoLoad()) {
                CollectionUtil.forEach(NativeVideoPool.this.weights.keySet(), new PoolRequestBuilder(NativeVideoPool.this));
            }
            CollectionUtil.forEach(NativeVideoPool.this.listeners, InterstitialShownHandler.INSTANCE);
        }
    };
}
