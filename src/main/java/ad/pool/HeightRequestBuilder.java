/*
 * Visitor that requests a load for each NativeAd that is neither showing nor loaded, after setting
 * the HeightPool's shared layout params to the given height. The same layoutParams object is
 * reused for every ad, so all requests carry that height.
 */
package ad.pool;

import ads.wrapper.NativeAd;
import app.core.common.util.CollectionUtil;

public final class HeightRequestBuilder implements CollectionUtil.Visitor {

    public final HeightPool target;

    public final int height;

    public HeightRequestBuilder(HeightPool target, int height) {
        this.target = target;
        this.height = height;
    }

    @Override
    public final void visit(Object o) {
        NativeAd nativeAd = (NativeAd) o;
        if (!nativeAd.isShow() && !nativeAd.isLoaded()) {
            this.target.layoutParams.height = this.height;
            nativeAd.loadAdWithConfig(nativeAd.getBuilder().setListener(this.target.listener).setLayoutParams(this.target.layoutParams).build());
        }
    }
}
