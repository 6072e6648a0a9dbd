/*
 * Interstitial ad wrapper. The constructor obtains an interstitial API from the activity's
 * AdApiFactory, and every Ad method casts it to InterstitialAdImpl and forwards. showAd bypasses
 * show() and works directly on the implementation's full-screen ad object.
 */
package ads.wrapper;

import android.app.Activity;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import ads.wrapper.api.InterstitialAdApi;
import ads.wrapper.factory.AdApiFactory;
import ads.wrapper.listener.InterstitialAdListener;

import common.util.AdUnit;
import platform.interstitial.InterstitialAdImpl;

public class InterstitialAd implements Ad {

    public InterstitialAdApi adApi;

    public InterstitialAd(Activity activity, AdUnit adUnit) {
        this.adApi = AdApiFactory.get(activity)
                .createInterstitialAdApi(activity, adUnit, this);
    }

    @Override
    public boolean isLoaded() {
        return ((InterstitialAdImpl) adApi).isLoaded();
    }

    @Override
    public void show() {
        ((InterstitialAdImpl) adApi).show();
    }

    /**
     * Shows nothing while the implementation holds no full-screen ad. Otherwise the
     * implementation's listener is attached first, so the ad's interaction events reach it, and
     * the ad is shown on the implementation's activity.
     */
    public void showAd() {
        InterstitialAdImpl impl = (InterstitialAdImpl) this.adApi;
        MMFullScreenInterstitialAd ad = impl.fullScreenAdHolder.value;
        if (ad != null) {
            ad.setInteractionListener(impl.listenerProvider.get());
            ad.showAd(impl.activity);
        }
    }

    public interface InterstitialAdConfig extends Ad.LoadConfig {

    }

    public interface InterstitialAdBuilder {

        InterstitialAdBuilder setListener(InterstitialAdListener listener);

        InterstitialAdConfig build();
    }

    @Override
    public AdType getAdType() {
        return ((InterstitialAdImpl) adApi).getAdType();
    }

    @Override
    public String getPlacementId() {
        return ((InterstitialAdImpl) adApi).getPlacementId();
    }

    @Override
    public void destroy() {
        ((InterstitialAdImpl) adApi).destroy();
    }
}
