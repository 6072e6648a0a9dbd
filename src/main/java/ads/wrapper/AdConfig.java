/*
 * Shared ad defaults for timing and caching.
 */
package ads.wrapper;

import ads.config.CacheConfig;
import ads.config.IntervalConfig;

public final class AdConfig {

    /**
     * Equal bounds fail IntervalConfig's min-below-max check, so this window stays 45000 to 60000
     * ms.
     */
    public static final IntervalConfig defaultInterval = new IntervalConfig(6, 45000L, 45000L);
    public static final CacheConfig cacheConfig = new CacheConfig(0, 259200000L);
}
