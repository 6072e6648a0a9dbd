/*
 * Native listeners, such as those HeightPool and NativeVideoPool build, add onAdClosed to
 * AdCallback.
 */
package ads.wrapper.listener;

import ads.wrapper.Ad;
import ads.wrapper.factory.AdCallback;

public interface NativeAdListener extends AdCallback {

    /* 原生广告被关闭 */
    void onAdClosed(Ad ad);
}
