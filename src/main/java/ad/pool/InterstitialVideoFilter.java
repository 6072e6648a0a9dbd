/*
 * Entry condition that keeps only interstitials whose type is AdType.INTERSTITIAL_VIDEO_AD,
 * judging by the key alone and ignoring the weight value.
 */
package ad.pool;

import ads.wrapper.AdType;
import ads.wrapper.InterstitialAd;
import app.core.common.util.CollectionUtil;

public final class InterstitialVideoFilter implements CollectionUtil.EntryCondition {

    public static final InterstitialVideoFilter INSTANCE = new InterstitialVideoFilter();

    @Override
    public final boolean test(Object key, Object value) {
        InterstitialAd interstitialAd = (InterstitialAd) key;
        return interstitialAd.getAdType() == AdType.INTERSTITIAL_VIDEO_AD;
    }
}
