/*
 * A native-banner pool that shows its chosen ad at a requested pixel height and reloads at that
 * height after a close. show stores the height, asks the pool for an ad, and then either lays the
 * ad out or starts loads bound to that height. The listener's close handler reuses the stored
 * height. isShow reports whether any pooled ad is on screen now.
 */
package ad.pool;

import android.view.Gravity;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

import ads.wrapper.Ad;
import ads.wrapper.NativeAd;
import ads.wrapper.listener.NativeAdListener;
import app.core.ads.cooldown.AdCoolDown;
import app.core.ads.model.AdError;
import app.core.common.util.CollectionUtil;
import sdk.modules.core.analytics.Analytics;

/**
 * Native ads shown as a banner at the bottom, at the pixel height the game asks for.
 */
public class HeightPool extends AbstractAdPool<NativeAd, Object> {

    /**
     * One params object is shared by every ad this pool shows; show rewrites its height each time,
     * so all of them use the latest height.
     */
    public final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    public int height;

    /**
     * Shows a ready ad at the height; with none ready, it only starts loads at that height.
     */
    public void show(int height) {
        // Stored before the ad check, so a later close reloads at this height even when nothing
        // was shown now.
        this.height = height;
        NativeAd ad = pickAd();
        if (ad == null) {
            CollectionUtil.forEach(weights.keySet(), new HeightRequestBuilder(this, height));
            return;
        }
        layoutParams.height = height;
        ad.getBuilder().setLayoutParams(layoutParams);
        ad.showAd();
    }

    public boolean isShow() {
        // A copy, because filter removes the failing items and would otherwise drop ads from the
        // pool's weights.
        Set<NativeAd> shown = new HashSet<>(weights.keySet());
        CollectionUtil.filter(shown, NativeAd::isShow);
        return shown.size() > 0;
    }

    public final NativeAdListener listener = new NativeAdListener() {
        @Override
        public void onAdLoaded(Ad wrapper) {
        }

        @Override
        public void onAdFailed(Ad wrapper, AdError error) {
        }

        @Override
        public void onAdClicked(Ad wrapper) {
            Analytics.getInstance().onEvent("c_banner");
        }

        // Closing restarts the banner cooldown and, with auto-load on, loads again at the last height.
        @Override
        public void onAdClosed(Ad wrapper) {
            // Taken when the banner closes, so a banner interval is measured from this moment.
            AdCoolDown.lastBannerTime = System.currentTimeMillis();
            if (HeightPool.this.isAutoLoad()) {
                CollectionUtil.forEach(weights.keySet(), new HeightRequestBuilder(HeightPool.this, height));
            }
        }
    };
}
