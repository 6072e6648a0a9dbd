/*
 * CacheConfig implements it, with expireTime in milliseconds.
 */
package app.core.ads.model.config;

/**
 * A config that says how long something lasts.
 */
public interface ExpireConfig {

    long getExpireTime();
}
