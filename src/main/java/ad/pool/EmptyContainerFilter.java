/*
 * Mapper that lets an Ad through only while the FloatPool's container has no children, and maps it
 * to null once anything is in it.
 */
package ad.pool;

import ads.wrapper.Ad;
import app.core.common.util.function.Mapper;

public final class EmptyContainerFilter implements Mapper {

    public final FloatPool pool;

    public EmptyContainerFilter(FloatPool pool) {
        this.pool = pool;
    }

    @Override
    public final Object apply(Object o) {
        Ad ad = (Ad) o;
        return this.pool.container.getChildCount() > 0 ? null : ad;
    }
}
