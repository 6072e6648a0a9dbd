/*
 * A CollectionUtil visitor that carries one clicked Ad and hands it to each
 * BannerPool.BannerListener it visits; any other element type throws ClassCastException.
 */
package ad.pool;

import ads.wrapper.Ad;
import app.core.common.util.CollectionUtil;

public final class BannerClickNotifier implements CollectionUtil.Visitor {

    public final Ad ad;

    public BannerClickNotifier(Ad ad) {
        this.ad = ad;
    }

    /**
     * Tells each banner listener which ad was clicked.
     */
    @Override
    public final void visit(Object o) {
        ((BannerPool.BannerListener) o).onClick(this.ad);
    }
}
