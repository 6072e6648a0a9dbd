/*
 * The events that all formats share; the listener interfaces that extend it add close and reward
 * events.
 */
package ads.wrapper.factory;

import ads.wrapper.Ad;
import app.core.ads.model.AdError;

/**
 * Callbacks every ad format reports to the listener its pool set.
 */
public interface AdCallback {

    void onAdLoaded(Ad ad);

    void onAdFailed(Ad ad, AdError error);

    void onAdClicked(Ad ad);
}
