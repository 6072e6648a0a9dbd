/*
 * A splash ad whose placement id is read from params each time it is asked for. The MMAdSplash is
 * made once, in the constructor. Loading and showing both happen in AdShower.show, which sets
 * loaded when the ad appears. destroy releases the SDK object.
 */
package sdk.modules.ads;

import android.app.Activity;

import com.xiaomi.ad.mediation.splash.MMAdSplash;

import ads.wrapper.Ad;
import ads.wrapper.AdType;
import sdk.modules.ads.action.AdShower;
import sdk.modules.core.util.Params;

/**
 * A splash ad over the mediation SDK, for the placement in params' "ad_placement_id". AdShower
 * loads and shows it in its activity.
 */
public class SplashAd implements Ad {

    public final Activity activity;
    public final Params params;
    public final MMAdSplash splash;
    /**
     * False until AdShower's onAdShow sets it; nothing here resets it.
     */
    public boolean loaded = false;

    public SplashAd(Activity activity, Params params) {
        this.activity = activity;
        this.params = params;
        this.splash = new MMAdSplash(activity, getPlacementId());
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void show() {
        new AdShower(activity).show(this);
    }

    @Override
    public AdType getAdType() {
        return AdType.SPLASH_AD;
    }

    @Override
    public String getPlacementId() {
        // The value is cast to String, so anything else stored under this key throws here.
        return (String) params.map.get("ad_placement_id");
    }

    @Override
    public void destroy() {
        splash.destroy();
    }
}
