/*
 * A shared CollectionUtil condition that picks out native ads currently on screen.
 */
package sdk.modules.ads.pool;

import ads.wrapper.NativeAdBase;
import app.core.common.util.CollectionUtil;

public final class NativeInterstitialShownFilter implements CollectionUtil.Condition {

    public static final NativeInterstitialShownFilter INSTANCE = new NativeInterstitialShownFilter();

    /**
     * Passes native ads that are shown; other formats cannot tell and never pass.
     */
    @Override
    public final boolean test(Object o) {
        // isShow is reached only after the type check, so non-native objects never hit the cast.
        return o instanceof NativeAdBase && ((NativeAdBase) o).isShow();
    }
}
