/*
 * Wraps the mediation SDK's full-screen interstitial behind InterstitialAdApi. prepareLoad builds
 * a fresh request config and a fresh Listener, and marks a load in progress. When the SDK answers,
 * Listener clears the request flags, stores a loaded ad in fullScreenAdHolder and reports to the
 * listener set through builder. isLoaded follows that holder. The interaction listener in
 * listenerProvider empties the holder when the shown ad closes, so isLoaded stays false until
 * another load succeeds.
 */
package platform.interstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import ads.wrapper.AdHost;
import ads.wrapper.InterstitialAd;
import ads.wrapper.api.InterstitialAdApi;
import ads.wrapper.listener.InterstitialAdListener;
import app.core.ads.model.AdError;
import common.util.AdUnit;
import common.util.Holder;

/**
 * The interstitial over the mediation SDK. InterstitialLoader drives the loads; the loaded SDK ad is
 * held in fullScreenAdHolder until it is shown and closed.
 */
public class InterstitialAdImpl extends AdHost<InterstitialAd, InterstitialAd.InterstitialAdConfig,
        MMAdFullScreenInterstitial, MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener>
        implements InterstitialAdApi {

    /**
     * prepareLoad fills this with a new Listener for each request, and every Listener writes to
     * this object's flags and holder.
     */
    public final Holder<Listener> listenerHolder = new Holder<>();
    public final Holder<MMFullScreenInterstitialAd> fullScreenAdHolder = new Holder<>();
    /**
     * Set only through builder.setListener. Every load and interaction callback calls it, so it
     * must be set before the first load.
     */
    public InterstitialAdListener listener;
    public MMAdConfig adConfig;
    public boolean requested = false;
    /**
     * True from prepareLoad until the SDK reports the load as done or failed.
     */
    public boolean loading = false;

    /**
     * build returns an empty config, so storing the listener is the builder's only effect.
     */
    public final InterstitialAd.InterstitialAdBuilder builder = new InterstitialAd.InterstitialAdBuilder() {
        @Override
        public InterstitialAd.InterstitialAdBuilder setListener(InterstitialAdListener l) {
            listener = l;
            return this;
        }

        @Override
        public InterstitialAd.InterstitialAdConfig build() {
            return new InterstitialAd.InterstitialAdConfig() {
            };
        }
    };

    public InterstitialAdImpl(Activity activity, AdUnit unit, InterstitialAd ad) {
        super(activity, unit, ad, null);
        // Interaction callbacks for a shown ad, kept in the inherited listenerProvider.
        listenerProvider.value = new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown(MMFullScreenInterstitialAd shown) {
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd clicked) {
                listener.onAdClicked(obvavoAd);
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd closed) {
                // The holder is emptied before the listener is told, so a listener that checks
                // isLoaded or starts a new load on dismissal sees no ad.
                fullScreenAdHolder.value = null;
                listener.onAdDismissed(obvavoAd);
            }
        };
    }

    /* SDK加载器，首次使用时创建 */
    @Override
    public MMAdFullScreenInterstitial createAd() {
        // Built from the placement id of the inherited adProvider.
        return new MMAdFullScreenInterstitial(activity, adProvider.placementId);
    }

    /* 发起请求前：请求配置与加载回调 */
    public void prepareLoad() {
        // A new config for each request, so nothing set for an earlier request carries over.
        adConfig = new MMAdConfig();
        listenerHolder.value = new Listener();
        loading = true;
    }

    public boolean isLoaded() {
        // True from a successful load until the ad closes or destroy runs.
        return fullScreenAdHolder.isPresent();
    }

    public void show() {
        obvavoAd.showAd();
    }

    public void destroy() {
        // Releases the SDK ad and empties the holder. With no loaded ad this does nothing.
        if (fullScreenAdHolder.isPresent()) {
            fullScreenAdHolder.get().onDestroy();
            fullScreenAdHolder.value = null;
        }
    }

    /**
     * The SDK's load callback: ends the request and tells the pool's listener.
     */
    public final class Listener implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {

        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
            loading = false;
            requested = false;
            // Stored before the listener hears of it, so isLoaded is already true inside
            // onAdLoaded.
            fullScreenAdHolder.value = ad;
            listener.onAdLoaded(obvavoAd);
        }

        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError error) {
            loading = false;
            requested = false;
            // The SDK's code and message pass into the app's AdError unchanged. The holder keeps
            // whatever it held before.
            listener.onAdFailed(obvavoAd, new AdError(error.errorCode, error.errorMessage));
        }
    }
}
