/*
 * Ad event listener: takes a callback, then hears when an ad loads and when it closes.
 */
package ads.wrapper;

import ads.wrapper.factory.AdCallback;

public interface AdListener {

    void setAdCallback(AdCallback cb);

    void onAdLoaded(Ad ad);

    void onAdClosed(Ad ad);

}
