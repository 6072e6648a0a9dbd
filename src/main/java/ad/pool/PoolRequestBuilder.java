package ad.pool;

import ads.wrapper.NativeAd;
import app.core.common.util.CollectionUtil;

public final class PoolRequestBuilder implements CollectionUtil.Visitor {

    public final PopupPool pool;

    public PoolRequestBuilder(PopupPool pool) {
        this.pool = pool;
    }

    @Override
    public final void visit(Object o) {
        NativeAd nativeAd = (NativeAd) o;
        // Only unloaded popup ads get a request, with the pool listener attached on every fresh
        // build.
        if (!nativeAd.isLoaded()) {
            nativeAd.load(nativeAd.getRequestBuilder().setListener(this.pool.listener).build());
        }
    }
}
