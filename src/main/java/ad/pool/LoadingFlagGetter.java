/*
 * Condition that reports an interstitial's InterstitialAdImpl loading flag; the ad's adApi must be
 * that class or the cast throws.
 */
package ad.pool;

import ads.wrapper.InterstitialAd;
import app.core.common.util.CollectionUtil;
import platform.interstitial.InterstitialAdImpl;

public final class LoadingFlagGetter implements CollectionUtil.Condition {

    public static final LoadingFlagGetter INSTANCE = new LoadingFlagGetter();

    @Override
    public final boolean test(Object o) {
        return ((InterstitialAdImpl) ((InterstitialAd) o).adApi).loading;
    }
}
