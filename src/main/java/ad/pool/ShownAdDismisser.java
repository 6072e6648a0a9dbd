/*
 * Visitor that calls preload on each NativeAd currently marked as showing and leaves ads that
 * aren't showing untouched.
 */
package ad.pool;

import ads.wrapper.NativeAd;
import app.core.common.util.CollectionUtil;

public final class ShownAdDismisser implements CollectionUtil.Visitor {

    public static final ShownAdDismisser INSTANCE = new ShownAdDismisser();

    @Override
    public final void visit(Object o) {
        NativeAd nativeAd = (NativeAd) o;
        if (nativeAd.isShow()) {
            nativeAd.preload();
        }
    }
}
