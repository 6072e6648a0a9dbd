/*
 * Mapper that turns a SelfRenderAd into its render ad when it is loaded, and into null when it
 * isn't.
 */
package ad.pool;

import ads.wrapper.SelfRenderAd;
import app.core.common.util.function.Mapper;

public final class AdReadyExtractor implements Mapper {

    public static final AdReadyExtractor INSTANCE = new AdReadyExtractor();

    @Override
    public final Object apply(Object o) {
        SelfRenderAd selfRenderAd = (SelfRenderAd) o;
        return selfRenderAd.isLoaded() ? selfRenderAd.getRenderAd() : null;
    }
}
