/*
 * Tests image loading on the native ad host and the float pool's helper functions, on a game
 * screen built after earlier ads are released. Image loads finish asynchronously, so pixel polls
 * the view, idling the main looper between short sleeps, until the first pixel has the expected
 * colour or 500 tries have passed. The float tests set up the containers for each style by hand
 * instead of loading a float ad through the pool.
 */
package ads.wrapper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.cocosplayer.component.GameV2Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.pool.AdReadyExtractor;
import ad.pool.EmptyContainerFilter;
import ad.pool.FloatBackgroundLoader;
import ad.pool.FloatPool;
import ads.wrapper.manager.AdPools;
import ads.wrapper.manager.ReleaseTask;
import app.core.ads.FloatAdStyle;
import common.util.AdUnit;
import platform.nativead.NativeAdImpl;

/** Images of the ads through Glide, and the helpers of the float ad. */
@RunWith(RobolectricTestRunner.class)
public class AdHostTest {

    GameV2Activity game;

    @Before
    public void setUp() {
        ReleaseTask.INSTANCE.run();
        game = Robolectric.buildActivity(GameV2Activity.class).setup().get();
        idle();
    }

    @Test
    public void showsReplacesAndClearsAnImage() throws InterruptedException {
        // Takes the host behind a ready native ad and calls showImage and clearImage on it
        // directly.
        NativeAdImpl host = (NativeAdImpl) AdPools.nativePool().pickAd().adApi;
        ImageView view = image();
        host.showImage(R.mipmap.obvavo_ad_float_v1_bg, view);
        // Each mipmap has its own first-pixel colour, so a match shows that the image is in the
        // view; the second load must replace the first.
        assertEquals(0xFFE53935, pixel(view, 0xFFE53935));
        host.showImage(R.mipmap.obvavo_ad_float_v2_bg, view);
        assertEquals(0xFF43A047, pixel(view, 0xFF43A047));
        // After clearImage the view still holds a BitmapDrawable, but its bitmap is null.
        host.clearImage(view);
        assertNull(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    @Test
    public void floatHelpersFollowTheStyleTheContainerAndTheLoad() throws InterruptedException {
        // A new FloatPool, not the one from AdPools, with the game as its context, so only the
        // containers set here exist.
        FloatPool pool = new FloatPool();
        pool.context = game;
        SelfRenderAdContainer first = new SelfRenderAdContainer(game), third = new SelfRenderAdContainer(game);
        pool.containers.put(FloatAdStyle.V1, first);
        pool.containers.put(FloatAdStyle.V3, third);
        ImageView view = image(), other = image();
        // Each loader chooses the background by the style its container is stored under, V3 for
        // view and V1 for other; the two colours differ, so a swapped lookup would fail.
        new FloatBackgroundLoader(pool, third).accept(view);
        new FloatBackgroundLoader(pool, first).accept(other);
        assertEquals(0xFF1E88E5, pixel(view, 0xFF1E88E5));
        assertEquals(0xFFE53935, pixel(other, 0xFFE53935));

        SelfRenderAd ad = new SelfRenderAd(game, new AdUnit(AdType.NATIVE_FLOAT_AD, "float_1", 1));
        pool.container = new FrameLayout(game);
        // The filter passes the ad while the pool's container has no children and returns null
        // once one view is added.
        assertSame(ad, new EmptyContainerFilter(pool).apply(ad));
        pool.container.addView(new View(game));
        assertNull(new EmptyContainerFilter(pool).apply(ad));
        // Before the looper runs the ad is not loaded and the extractor gives null; after idling
        // it gives the ad's host.
        assertNull(AdReadyExtractor.INSTANCE.apply(ad));
        idle();
        assertSame(ad.adApi, AdReadyExtractor.INSTANCE.apply(ad));
    }

    /**
     * Fixed 48 by 48 layout params on a view that is never laid out, so Glide can read the target
     * size from them.
     */
    ImageView image() {
        ImageView view = new ImageView(game);
        view.setLayoutParams(new ViewGroup.LayoutParams(48, 48));
        return view;
    }

    /** Waits (Glide decodes off the main thread) until the view shows the colour, or 5 s. */
    static int pixel(ImageView view, int color) throws InterruptedException {
        int seen = 0;
        for (int i = 0; i < 500 && seen != color; i++) {
            Thread.sleep(10);
            idle();
            // Anything other than a BitmapDrawable with a bitmap reads as 0, so the loop keeps
            // waiting.
            seen = view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap() != null
                    ? ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) : 0;
        }
        // Returns the last colour seen, so a timeout shows up in the assert as a wrong value
        // rather than a hang.
        return seen;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
