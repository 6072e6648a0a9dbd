/*
 * Entry condition that keeps a pool entry only when its ad reports isLoaded, ignoring the weight
 * value.
 */
package ad.pool;

import ads.wrapper.Ad;
import app.core.common.util.CollectionUtil;

public final class ReadyAdFilter implements CollectionUtil.EntryCondition {

    public static final ReadyAdFilter INSTANCE = new ReadyAdFilter();

    @Override
    public final boolean test(Object key, Object value) {
        Ad ad = (Ad) key;
        return ad.isLoaded();
    }
}
