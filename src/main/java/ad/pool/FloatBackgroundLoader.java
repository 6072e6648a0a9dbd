/*
 * Loads a background image with Glide into the ImageView it is given, choosing the image by the
 * container's style. The style is the key of the FloatPool.containers entry whose value is this
 * exact container. That style's ordinal then selects one of four mipmap resources.
 */
package ad.pool;

import android.widget.ImageView;

import app.core.ads.FloatAdStyle;
import app.core.common.util.function.Consumer;

import com.bumptech.glide.Glide;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;

import java.util.Map;

public final class FloatBackgroundLoader implements Consumer {

    public final FloatPool pool;

    public final SelfRenderAdContainer container;

    public FloatBackgroundLoader(FloatPool pool, SelfRenderAdContainer container) {
        this.pool = pool;
        this.container = container;
    }

    // Loads the background that matches the style the container is registered under
    @Override
    public final void accept(Object o) {
        ImageView imageView = (ImageView) o;
        for (Map.Entry<FloatAdStyle, SelfRenderAdContainer> entry : this.pool.containers.entrySet()) {
            // Entries are compared by identity, not by equals.
            if (entry.getValue() != this.container) {
                continue;
            }
            // Ordinals 0 to 3 map to the v1 to v4 backgrounds, and any later style loads nothing.
            // Reordering the FloatAdStyle constants therefore changes which image each style gets.
            switch (entry.getKey().ordinal()) {
                case 0:
                    Glide.with(this.pool.context).load(R.mipmap.obvavo_ad_float_v1_bg).into(imageView);
                    break;
                case 1:
                    Glide.with(this.pool.context).load(R.mipmap.obvavo_ad_float_v2_bg).into(imageView);
                    break;
                case 2:
                    Glide.with(this.pool.context).load(R.mipmap.obvavo_ad_float_v3_bg).into(imageView);
                    break;
                case 3:
                    Glide.with(this.pool.context).load(R.mipmap.obvavo_ad_float_v4_bg).into(imageView);
                    break;
                default:
                    break;
            }
            // Only the first matching entry is used; if none matches, the ImageView is left as it
            // was.
            break;
        }
    }
}
