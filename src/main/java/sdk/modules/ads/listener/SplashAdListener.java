/*
 * The callbacks AdShower gives a splash screen: onAdLoaded and onAdShown together when the ad
 * appears, then onAdClosed.
 */
package sdk.modules.ads.listener;

import ads.wrapper.Ad;
import app.core.ads.model.AdError;

/**
 * What a splash screen hears of its ad. error is null when the ad closed normally.
 */
public interface SplashAdListener {

    void onAdLoaded(Ad ad);

    void onAdShown(Ad ad);

    void onAdClosed(Ad ad, AdError error);
}
