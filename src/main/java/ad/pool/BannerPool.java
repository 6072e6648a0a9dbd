/*
 * Shows one weighted banner at a time inside the FrameLayout that callers assign to container.
 * show picks a loaded banner, replaces the container's children with it and makes the container
 * visible. hide empties and hides the container, notifies every BannerListener and stamps
 * AdCoolDown.lastBannerTime. The BannerAdListener calls show whenever a banner loads; on a click
 * it logs c_banner, refreshes the cooldown stamp and notifies listeners.
 */
package ad.pool;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import ads.wrapper.Ad;
import ads.wrapper.BannerAd;
import app.core.ads.cooldown.AdCoolDown;
import ads.wrapper.listener.BannerAdListener;
import app.core.ads.model.AdError;
import sdk.modules.core.analytics.Analytics;
import app.core.common.util.CollectionUtil;

public class BannerPool extends AbstractAdPool<BannerAd, BannerPool.BannerListener> {

    /**
     * While this is null, show returns false and hide does nothing.
     */
    public FrameLayout container;

    public void hide() {
        if (this.container == null) {
            return;
        }

        this.container.setVisibility(View.GONE);
        // Children are removed from the last index down, so no removal shifts a child that has not
        // been visited yet.
        for (int i = this.container.getChildCount() - 1; i >= 0; i--) {
            this.container.removeView(this.container.getChildAt(i));
        }

        CollectionUtil.forEach(this.listeners, BannerListener::onHide);
        AdCoolDown.lastBannerTime = System.currentTimeMillis(); // 更新最后一次冷却时间
    }

    public boolean isShowing() {return this.container != null && this.container.getVisibility() == View.VISIBLE;}

    public final boolean show() {
        if (this.container == null) {
            return false;
        } else if (isShowing()) {
            return true;
        } else {
            // Null when no banner is loaded; the container is then left untouched.
            RelativeLayout relativeLayout = this.pickAd();
            if (relativeLayout != null) {
                for (int i = this.container.getChildCount() - 1; i >= 0; i--) {
                    this.container.removeView(this.container.getChildAt(i));
                }
                // Keeps the view's own layout params; without them it uses match_parent width
                // and wrap_content height.
                FrameLayout.LayoutParams layoutParams = relativeLayout.getLayoutParams() == null
                        ? new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT) :
                        (FrameLayout.LayoutParams)relativeLayout.getLayoutParams();
                // Layout params the view already has must be FrameLayout.LayoutParams, or the cast
                // above throws.
                this.container.addView(relativeLayout, layoutParams);
                this.container.setVisibility(View.VISIBLE);
                return true;
            } else {
                return false;
            }
        }
    }

    public interface BannerListener {
        void onClick(Ad ad);

        void onHide();
    }

    public final BannerAdListener listener = new BannerAdListener() {
        @Override
        public void onAdFailed(Ad wrapper, AdError error) {
        }

        // 当Banner广告准备就绪时，被调用
        @Override
        public void onAdLoaded(Ad wrapper) {
            // Any banner that finishes loading is shown at once if the container is set and
            // hidden.
            show();
        }

        // 当Banner广告被点击时，被调用
        @Override
        public void onAdClicked(Ad ad) {
            Analytics.getInstance().onEvent("c_banner");
            AdCoolDown.lastBannerTime = System.currentTimeMillis(); // 在广告被点击后，更新最后一次冷却时间

            CollectionUtil.forEach(BannerPool.this.listeners, new BannerClickNotifier(ad));
        }
    };
}
