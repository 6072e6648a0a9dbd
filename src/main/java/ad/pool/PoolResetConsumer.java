/*
 * Visitor that destroys the visited ad, then empties the pool's weights map and key-value store.
 * On later visits, clearing the already empty map and store changes nothing.
 */
package ad.pool;

import ads.wrapper.Ad;
import app.core.common.util.CollectionUtil;

public final class PoolResetConsumer implements CollectionUtil.Visitor {

    public final AbstractAdPool pool;

    public PoolResetConsumer(AbstractAdPool pool) {
        this.pool = pool;
    }

    @Override
    public final void visit(Object o) {
        Ad ad = (Ad) o;
        ad.destroy();
        this.pool.weights.clear();
        this.pool.store.map.clear();
    }
}
