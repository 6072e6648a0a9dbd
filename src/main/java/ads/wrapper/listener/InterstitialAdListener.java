/*
 * Interstitial listeners get AdCallback's events plus onAdDismissed.
 */
package ads.wrapper.listener;

import ads.wrapper.Ad;
import ads.wrapper.factory.AdCallback;

public interface InterstitialAdListener extends AdCallback {

    /* 插屏被关闭 */
    void onAdDismissed(Ad ad);
}
