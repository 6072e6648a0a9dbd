/*
 * Wraps the mediation SDK's template ad behind NativeAdApi. loadAd sends a request with the shared
 * adConfig and keeps the first ad returned in the inherited adHolder. showAd then puts a new
 * FrameLayout on the activity's content, points adConfig at it, and lets the SDK ad show with the
 * interaction listener from listenerProvider. removeContainer, destroy and the dismiss callback
 * take the container off screen, and showing tracks whether one is up. Every callback reports to
 * the listener held in builder.
 */
package platform.nativead;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

import ads.wrapper.Ad;
import ads.wrapper.AdHost;
import ads.wrapper.NativeAd;
import ads.wrapper.api.NativeAdApi;
import ads.wrapper.listener.NativeAdListener;
import app.core.ads.model.AdError;
import common.util.AdUnit;

/**
 * The native ad over the mediation SDK's template ad. It is shown in a container of its own, laid
 * out on the activity's content by the builder's layout params.
 */
public class NativeAdImpl extends AdHost<NativeAd, NativeAd.NativeAdConfig, MMTemplateAd,
        MMTemplateAd.TemplateAdInteractionListener> implements NativeAdApi {

    /**
     * Holds the listener that every callback reports to, and the layout params that showAd uses.
     */
    public final Builder builder = new Builder();
    /**
     * One config for the object's whole life: every load is sent with it, and showAd writes its
     * container into it.
     */
    public final MMAdConfig adConfig = new MMAdConfig();
    public FrameLayout container;
    /**
     * True from showAd until the next removeContainer.
     */
    public boolean showing = false;

    public NativeAdImpl(Activity activity, AdUnit unit, NativeAd ad) {
        super(activity, unit, ad, null);
        listenerProvider.value = new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClicked() {
                builder.listener.onAdClicked(obvavoAd);
            }

            @Override
            public void onAdDismissed() {
                // The container is taken off screen and the ad forgotten before the listener is
                // told, so isLoaded and isShow are both false inside onAdClosed.
                removeContainer();
                adHolder.value = null;
                builder.listener.onAdClosed(obvavoAd);
            }
        };
    }

    @Override
    public boolean isLoaded() {
        return adHolder.isPresent();
    }

    @Override
    public boolean isShow() {
        return showing;
    }

    public void show() {
        showAd();
    }

    /* 预加载：收起并释放当前广告，再请求下一条 */
    public void preload() {
        // destroy first removes the container and releases the current ad, so that ad is gone
        // before the next one is requested.
        destroy();
        loadAd(builder.build());
    }

    public void loadAd(Ad.LoadConfig cfg) {
        // A new MMAdTemplate for each request, with results arriving on the callbacks below.
        new MMAdTemplate(activity, adProvider.placementId).load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                // Only the first ad of the returned list is kept.
                adHolder.value = ads.get(0);
                builder.listener.onAdLoaded(obvavoAd);
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                // On failure adHolder keeps whatever it held.
                builder.listener.onAdFailed(obvavoAd, new AdError(error.errorCode, error.errorMessage));
            }
        });
    }

    /**
     * Shows the loaded ad at the builder's layout; an ad already shown moves to the new layout.
     */
    public void showAd() {
        // With nothing loaded, showing does nothing and the listener hears nothing.
        if (!adHolder.isPresent()) {
            return;
        }
        // Any earlier container is removed first, so repeated calls leave only one container on
        // screen.
        removeContainer();
        container = new FrameLayout(activity);
        // Placed by the builder's layout params, which default to full width and content height.
        activity.addContentView(container, builder.layoutParams);
        // Points the shared config at the new container before the SDK ad is shown.
        adConfig.container = container;
        adHolder.get().showAd(listenerProvider.get());
        showing = true;
    }

    public void removeContainer() {
        // With no container this only clears showing. Otherwise the container is removed from the
        // parent that addContentView gave it.
        if (container != null) {
            ((ViewGroup) container.getParent()).removeView(container);
            container = null;
        }
        showing = false;
    }

    public void destroy() {
        // Takes the view off screen before the ad it shows is released.
        removeContainer();
        if (adHolder.isPresent()) {
            adHolder.get().destroy();
            adHolder.value = null;
        }
    }

    public final class Builder implements NativeAd.NativeAdBuilder {

        public NativeAdListener listener;
        /**
         * Default: full width, with height wrapping the content.
         */
        public FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        public int timeout;

        @Override
        public NativeAd.NativeAdBuilder setListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public NativeAd.NativeAdBuilder setLayoutParams(FrameLayout.LayoutParams lps) {
            this.layoutParams = lps;
            return this;
        }

        @Override
        public NativeAd.NativeAdBuilder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        @Override
        public NativeAd.NativeAdConfig build() {
            return new NativeAd.NativeAdConfig() {
            };
        }
    }
}
