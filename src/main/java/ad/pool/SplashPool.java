/*
 * A pool of splash ads whose listener interface declares no methods of its own.
 */
package ad.pool;

import ads.wrapper.Ad;

/**
 * Splash ads; its listeners hear of splashes.
 */
public class SplashPool extends AbstractAdPool<Ad, SplashPool.SplashListener> {

    public interface SplashListener {
    }
}
