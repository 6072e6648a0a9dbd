/*
 * A shared Runnable that tears down every pool in one pass and then drops the banner pool's view
 * reference.
 */
package ads.wrapper.manager;

import java.util.Arrays;

import ad.pool.AbstractAdPool;

/**
 * Posted when the game screen is destroyed: destroys the ads of every pool and empties the pools,
 * so the next SDK init builds them anew for the new screen.
 */
public final class ReleaseTask implements Runnable {

    public static final ReleaseTask INSTANCE = new ReleaseTask();

    @Override
    public final void run() {
        for (AbstractAdPool<?, ?> pool : Arrays.asList(AdPools.bannerPool, AdPools.banner, AdPools.interstitialPool,
                AdPools.nativePool, AdPools.nativeVideoPool, AdPools.rewardVideo, AdPools.splashPool)) {
            pool.clearAll();
        }
        // Cleared after clearAll so that the pool holds no view from the destroyed screen.
        AdPools.bannerPool.container = null;
    }
}
