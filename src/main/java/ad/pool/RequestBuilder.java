/*
 * Visitor NativePool applies when an ad closes. Each NativeAd that is not loaded gets a load
 * request built with the pool's listener, while loaded ones are skipped.
 */
package ad.pool;

import ads.wrapper.NativeAd;
import app.core.common.util.CollectionUtil;

public final class RequestBuilder implements CollectionUtil.Visitor {

    public final NativePool pool;

    public RequestBuilder(NativePool pool) {
        this.pool = pool;
    }

    @Override
    public final void visit(Object o) {
        NativeAd nativeAd = (NativeAd) o;
        if (!nativeAd.isLoaded()) {
            nativeAd.loadAdWithConfig(nativeAd.getBuilder().setListener(this.pool.listener).build());
        }
    }
}
