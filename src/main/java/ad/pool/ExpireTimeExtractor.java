/*
 * Mapper that reads an ExpireConfig's expire time as a Long. Any Throwable thrown while reading or
 * converting it yields null instead of propagating.
 */
package ad.pool;

import app.core.ads.model.config.ExpireConfig;
import app.core.common.util.function.Mapper;

public final class ExpireTimeExtractor implements Mapper {

    public static final ExpireTimeExtractor INSTANCE = new ExpireTimeExtractor();

    @Override
    public final Object apply(Object o) {
        ExpireConfig config = (ExpireConfig) o;
        Long expireTime = null;
        try {
            expireTime = Long.valueOf(config.getExpireTime());
        } catch (Throwable unused) {
        }
        return expireTime;
    }
}
