/*
 * An immutable pair; getExpireTime exposes expireTime through ExpireConfig, so code that needs
 * only a lifetime can take any ExpireConfig.
 */
package ads.config;

import app.core.ads.model.config.ExpireConfig;

/**
 * How many ads are cached and how long, in ms, a cached ad lasts.
 */
public class CacheConfig implements ExpireConfig {

    public final int count;
    public final long expireTime;

    public CacheConfig(int count, long expireTime) {
        this.count = count;
        this.expireTime = expireTime;
    }

    @Override
    public long getExpireTime() {
        return expireTime;
    }
}
