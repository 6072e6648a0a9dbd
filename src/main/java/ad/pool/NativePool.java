/*
 * Weighted pool of native ads whose listener reacts to close and click events. Closing an ad
 * stamps AdCoolDown.lastNativeTime and has each listener activity schedule preloadNativeAds after
 * a delay. It also reloads pooled ads when auto-load is on. Clicks log c_native, while the load
 * and failure callbacks do nothing.
 */
package ad.pool;

import ads.wrapper.Ad;
import ads.wrapper.NativeAd;
import app.core.ads.cooldown.AdCoolDown;
import ads.wrapper.listener.NativeAdListener;
import app.core.ads.model.AdError;
import sdk.modules.core.analytics.Analytics;
import app.core.common.util.CollectionUtil;

public class NativePool extends AbstractAdPool<NativeAd, NativePool.NativeListener> {

    public static final int INITIAL_FLAG = 0;

    public final NativeAdListener listener = new NativeAdListener() {
        @Override
        public void onAdClosed(Ad wrapper) {
            AdCoolDown.lastNativeTime = System.currentTimeMillis(); // 更新最后一次冷却时间

            CollectionUtil.forEach(NativePool.this.listeners, DelayedActivityRefresher.INSTANCE);

            if (NativePool.this.isAutoLoad()) { // 如果允许「自动负载」，那么做一次「去负载下一个广告」操作...
                // RequestBuilder skips ads already loaded, so only ads that report not loaded get
                // a new request.
                CollectionUtil.forEach(NativePool.this.weights.keySet(), new RequestBuilder(NativePool.this));
            }
        }

        @Override
        public void onAdFailed(Ad wrapper, AdError error) {
        }

        @Override
        public void onAdLoaded(Ad wrapper) {
        }

        // 当原生广告被点击时被调用
        @Override
        public void onAdClicked(Ad wrapper) {
            Analytics.getInstance().onEvent("c_native");
        }
    };

    public interface NativeListener {
    }
}
