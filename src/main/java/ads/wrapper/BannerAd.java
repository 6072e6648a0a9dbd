/*
 * Banner ad that is itself a RelativeLayout. The constructor asks the activity's AdApiFactory for
 * a banner API bound to this view. Every Ad method then casts that API to BannerAdImpl and
 * forwards the call to it.
 */
package ads.wrapper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.RelativeLayout;

import ads.wrapper.api.BannerAdApi;
import ads.wrapper.factory.AdApiFactory;
import ads.wrapper.listener.BannerAdListener;

import common.util.AdUnit;
import platform.banner.BannerAdImpl;

/**
 * The view only has an Activity/AdUnit constructor, not the Context/AttributeSet pair that layout
 * inflation needs, so it can be built only in code.
 */
@SuppressLint("ViewConstructor")
public class BannerAd extends RelativeLayout implements Ad {

    public final BannerAdApi adApi;

    public BannerAd(Activity activity, AdUnit adUnit) {
        super(activity);

        // The factory must return a BannerAdImpl, or each cast below throws ClassCastException.
        this.adApi = AdApiFactory.get(activity)
                .createBannerAdApi(activity, adUnit, this);
    }

    @Override
    public boolean isLoaded() {
        return ((BannerAdImpl) adApi).isLoaded();
    }

    @Override
    public void show() {
        ((BannerAdImpl) adApi).show();
    }

    @Override
    public AdType getAdType() {
        return ((BannerAdImpl) adApi).getAdType();
    }

    public interface BannerAdConfig extends Ad.LoadConfig {

    }

    public interface BannerAdBuilder {

        BannerAdBuilder setListener(BannerAdListener listener);

        BannerAdConfig build();
    }

    @Override
    public String getPlacementId() {
        return ((BannerAdImpl) adApi).getPlacementId();
    }

    @Override
    public void destroy() {
        ((BannerAdImpl) adApi).destroy();
    }
}
