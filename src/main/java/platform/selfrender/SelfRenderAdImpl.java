/*
 * Wraps the mediation SDK's feed ad behind SelfRenderAdApi, and is itself the SelfRenderView that
 * binds it. The constructor starts the load at once with the unit's placement id. The first ad
 * returned goes into adHolder, and renderAdHolder then points at this object. isLoaded and isReady
 * both follow adHolder. bindAdView registers the app's container and creative views with the SDK
 * ad, using the interaction listener from listenerProvider.
 */
package platform.selfrender;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.obvavo.ads.MediaView;
import com.obvavo.ads.SelfRenderAdContainer;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

import ads.wrapper.AdHost;
import ads.wrapper.AdLoadOptions;
import ads.wrapper.SelfRenderAd;
import ads.wrapper.SelfRenderView;
import ads.wrapper.api.SelfRenderAdApi;
import common.util.AdUnit;
import common.util.Holder;

/**
 * The self-render ad over the mediation SDK's feed ad. The feed ad is requested when the wrapper is
 * created; once it is loaded this object is the render view that binds it to the app's views.
 */
public class SelfRenderAdImpl extends AdHost<SelfRenderAd, AdLoadOptions, MMFeedAd,
        MMFeedAd.FeedAdInteractionListener> implements SelfRenderAdApi, SelfRenderView {

    /**
     * Empty until the feed ad loads, then holds this object. destroy empties it again.
     */
    public final Holder<SelfRenderView> renderAdHolder = new Holder<>();

    public SelfRenderAdImpl(Activity activity, AdUnit unit, SelfRenderAd ad) {
        super(activity, unit, ad, null);
        // Shown and click events arrive here, but nothing is reported on.
        listenerProvider.value = new MMFeedAd.FeedAdInteractionListener() {
            @Override
            public void onAdShown(MMFeedAd shown) {
            }

            @Override
            public void onAdClicked(MMFeedAd clicked) {
            }
        };
        // Sent from the constructor with a default config, so each new instance makes exactly one
        // request.
        new MMAdFeed(activity, unit.placementId).load(new MMAdConfig(), new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> ads) {
                // Only the first ad is kept. The render view is published after the ad is stored,
                // so a reader that finds renderAdHolder filled also finds adHolder filled.
                adHolder.value = ads.get(0);
                renderAdHolder.value = SelfRenderAdImpl.this;
            }

            @Override
            public void onFeedAdLoadError(MMAdError error) {
            }
        });
    }

    public boolean isLoaded() {
        return adHolder.isPresent();
    }

    /* 自渲染广告由 bindAdView 展示 */
    public void show() {
    }

    @Override
    public boolean isReady() {
        return adHolder.isPresent();
    }

    @Override
    public void bindAdView(Context context, SelfRenderAdContainer selfContainer, MediaView mediaView, MediaView iconView,
            MediaView imageView, View videoView, List<View> creatives) {
        // Needs a loaded ad, because adHolder.get() is called without a check; callers check
        // isReady first.
        adHolder.get().registerView(context, selfContainer, creatives, listenerProvider.get());
    }

    public void destroy() {
        // Both holders are emptied only when an ad was loaded.
        if (adHolder.isPresent()) {
            adHolder.get().destroy();
            adHolder.value = null;
            renderAdHolder.value = null;
        }
    }
}
