/*
 * Mapper that passes an Ad through only when it is a SelfRenderAd, mapping every other ad to null.
 */
package ad.pool;

import ads.wrapper.Ad;
import ads.wrapper.SelfRenderAd;
import app.core.common.util.function.Mapper;

public final class BannerCaster implements Mapper {

    public static final BannerCaster INSTANCE = new BannerCaster();

    @Override
    public final Object apply(Object o) {
        Ad ad = (Ad) o;
        return ad instanceof SelfRenderAd ? ad : null;
    }
}
