/*
 * Visitor that calls preload on every visited NativeAd whose isShow is true; ads that aren't
 * showing are skipped.
 */
package ad.pool;

import ads.wrapper.NativeAd;
import app.core.common.util.CollectionUtil;

public final class ShownPopupDismisser implements CollectionUtil.Visitor {

    public static final ShownPopupDismisser INSTANCE = new ShownPopupDismisser();

    @Override
    public final void visit(Object o) {
        NativeAd nativeAd = (NativeAd) o;
        if (nativeAd.isShow()) {
            nativeAd.preload();
        }
    }
}
