/*
 * Loads a splash ad into the activity's content view, with title and description taken from the
 * ad's params, and turns the SDK callbacks into SplashAdListener calls.
 */
package sdk.modules.ads.action;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splash.MMAdSplash;

import app.core.ads.model.AdError;
import sdk.modules.ads.SplashAd;
import sdk.modules.ads.listener.SplashAdListener;

/**
 * Shows a splash ad over the activity's content and reports it to the activity, which is its
 * SplashAdListener: shown, then closed (with the error when it failed).
 */
public final class AdShower {

    public final Activity activity;

    public AdShower(Activity activity) {
        this.activity = activity;
    }

    public void show(SplashAd ad) {
        // The activity must implement SplashAdListener, or this cast throws before any load.
        SplashAdListener listener = (SplashAdListener) activity;
        MMAdConfig config = new MMAdConfig();
        // android.R.id.content is the activity's content root, so the splash is drawn in the
        // activity's own content area.
        config.container = activity.findViewById(android.R.id.content);
        config.title = (String) ad.params.map.get("splash_ad_title_key");
        config.desc = (String) ad.params.map.get("splash_ad_desc_key");
        ad.splash.load(config, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                // loaded is set only once the ad appears, and onAdLoaded and onAdShown then arrive
                // back to back.
                ad.loaded = true;
                listener.onAdLoaded(ad);
                listener.onAdShown(ad);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdSkip() {
                // A skip counts as a normal close, so the error is null.
                listener.onAdClosed(ad, null);
            }

            @Override
            public void onAdDismissed() {
                listener.onAdClosed(ad, null);
            }

            @Override
            public void onError(MMAdError error) {
                // A failure also ends in onAdClosed, with the SDK's code and message as the error.
                // The listener gets a close call whichever way the ad ends.
                listener.onAdClosed(ad, new AdError(error.errorCode, error.errorMessage));
            }
        });
    }
}
