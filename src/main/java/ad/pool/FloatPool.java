/*
 * A pool of self-render ads with no logic of its own here; it only carries the view state for
 * float ads, which other code fills and reads.
 */
package ad.pool;

import android.content.Context;
import android.widget.FrameLayout;

import com.obvavo.ads.SelfRenderAdContainer;

import java.util.HashMap;
import java.util.Map;

import ads.wrapper.SelfRenderAd;
import app.core.ads.FloatAdStyle;

/**
 * Self-render float ads: the float container and the render container of each style.
 */
public class FloatPool extends AbstractAdPool<SelfRenderAd, Object> {

    public Context context;
    public FrameLayout container;
    /**
     * One render container per style; a style that was never put yields null from get.
     */
    public final Map<FloatAdStyle, SelfRenderAdContainer> containers = new HashMap<>();
}
