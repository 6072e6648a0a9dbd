/*
 * Visitor that issues a load for each NativeAd in a NativeVideoPool that is not loaded yet,
 * building its config with the pool's listener; loaded ads are left alone.
 */
package ad.pool;

import ads.wrapper.NativeAd;
import app.core.common.util.CollectionUtil;

public final class PoolRequestBuilder implements CollectionUtil.Visitor {

    public final NativeVideoPool pool;

    public PoolRequestBuilder(NativeVideoPool pool) {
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
