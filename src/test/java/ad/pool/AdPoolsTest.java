/*
 * Robolectric tests that start a real GameV2Activity and then drive the shared AdPools singletons:
 * picking by readiness and weight, banner show and hide, native layout, both interstitial kinds,
 * the reward video and the native banner. Because the pools are static, setUp first releases every
 * ad, clears the listeners left by earlier screens and zeroes the cooldown clocks, then builds a
 * fresh screen. Results are read back from pool state, the ads' own flags, and log lines under the
 * script bridge and EventLogger tags captured by ShadowLog. The helpers idle the main looper so
 * posted callbacks run, and find ads or views by placement id or text.
 */
package ad.pool;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvavo.cocosplayer.component.GameV2Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import ads.wrapper.Ad;
import ads.wrapper.BannerAd;
import ads.wrapper.NativeAd;
import ads.wrapper.manager.AdPools;
import ads.wrapper.manager.ReleaseTask;
import app.core.ads.cooldown.AdCoolDown;
import platform.nativead.NativeAdImpl;

/** The ad pools as the game screen builds and drives them over the stand-in SDK. */
@RunWith(RobolectricTestRunner.class)
public class AdPoolsTest {

    /**
     * INTERS is the exact script call expected after an interstitial closes, whether it was a
     * video interstitial or a native one; the test counts how often it appears.
     */
    static final String JS = "Cocos2dxJsBridge", INTERS = "onLookedCallBack(true,\"inters\")";
    ActivityController<GameV2Activity> controller;
    GameV2Activity game;

    @Before
    public void setUp() {
        // Empties the static pools left by an earlier test, so the weight maps hold only the ads
        // built for this screen.
        ReleaseTask.INSTANCE.run();
        for (AbstractAdPool<?, ?> pool : List.of(AdPools.bannerPool(), AdPools.interstitialPool(), AdPools.splashPool(),
                AdPools.nativePool(), AdPools.nativeVideoPool(), AdPools.rewardVideo())) {
            // Listener lists outlive their activity; without clearing them an earlier test's game
            // screen would still be registered and could answer this test's events, throwing off
            // the said counts.
            pool.listeners.clear();
        }
        // Zeroed so no cooldown from an earlier test holds back a show; the tests then check these
        // become positive when an ad is closed or clicked.
        AdCoolDown.lastBannerTime = AdCoolDown.lastNativeTime = AdCoolDown.lastInterstitialTime = 0;
        // setup runs create, start and resume; the idle that follows lets the work posted during
        // them, such as the first pool loads, finish.
        controller = Robolectric.buildActivity(GameV2Activity.class).setup();
        game = controller.get();
        idle();
    }

    @Test
    public void picksOnlyReadyAdsPrefersVideoInterstitialsAndClears() {
        NativePool pool = AdPools.nativePool();
        NativeAd first = ad(pool, "native_1"), second = ad(pool, "native_2");
        // With native_1 destroyed only native_2 is ready, so pickAd must return it; its recorded
        // range is low 0, high 4.
        first.destroy();
        assertSame(second, pool.pickAd());
        assertEquals(List.of(0, 4), List.of(pool.weights.get(second).low, pool.weights.get(second).high));
        second.destroy();
        // With both destroyed nothing is ready: pickAd returns null rather than an unloaded ad,
        // and hasReadyAd agrees.
        assertNull(pool.pickAd());
        assertFalse(pool.hasReadyAd());

        InterstitialPool inters = AdPools.interstitialPool();
        // Repeated twenty times, so a random choice between the two interstitials would almost
        // surely be caught; while the video one is ready it always wins.
        for (int i = 0; i < 20; i++) {
            assertEquals("inters_video_1", inters.pickInterstitial().getPlacementId());
        }
        ad(inters, "inters_video_1").destroy();
        // Once the video interstitial is destroyed, the pick falls back to the plain one.
        assertEquals("inters_1", inters.pickInterstitial().getPlacementId());
        Ad left = ad(inters, "inters_1");
        // ReleaseTask destroys the kept ad, empties the weight map, turns auto-load off and
        // detaches the banner container; each effect is checked on a reference taken before the
        // run.
        ReleaseTask.INSTANCE.run();
        assertFalse(left.isLoaded());
        assertTrue(inters.weights.isEmpty());
        assertFalse(inters.isAutoLoad());
        assertNull(AdPools.bannerPool().container);
    }

    @Test
    public void bannerShowsHidesAndReportsClicks() {
        BannerPool pool = AdPools.bannerPool();
        // The banner container exists after setup and already holds the loaded banner_1 view as
        // its first child.
        FrameLayout container = pool.container;
        assertEquals(View.VISIBLE, container.getVisibility());
        BannerAd banner = (BannerAd) container.getChildAt(0);
        assertSame(ad(pool, "banner_1"), banner);

        // Clicking the text inside the banner and idling must log c_banner once, tell the script
        // which placement was clicked, and stamp the banner cooldown.
        text(banner, "banner_1").performClick();
        idle();
        assertEquals(1, said("EventLogger", "c_banner"));
        assertEquals(1, said(JS, "onBannerClickCallBack(true,\"banner_1\")"));
        assertTrue(AdCoolDown.lastBannerTime > 0);

        // Reset so the check after hide proves that hide itself stamps the cooldown, not the
        // earlier click.
        AdCoolDown.lastBannerTime = 0;
        pool.hide();
        // hide both removes the ad view and sets the container GONE, and reports to the script
        // with empty data.
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
        assertEquals(1, said(JS, "onBannerHideCallBack(true,\"\")"));
        assertTrue(AdCoolDown.lastBannerTime > 0);
    }

    @Test
    public void nativeShowsAtTheAskedLayoutAndPreloadsAfterClosing() {
        // The expected layout is written as fractions of the display: on a 1000-pixel-wide display
        // the box is 900 wide, 333 tall and 50 from the left, and its top margin is 13% of the
        // display height.
        game.showNativeAds(100, 50, 900, 300, 5000);
        NativeAd ad = shown(AdPools.nativePool());
        FrameLayout box = ((NativeAdImpl) ad.adApi).container;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) box.getLayoutParams();
        Display display = game.getWindowManager().getDefaultDisplay();
        assertEquals((int) (0.9f * display.getWidth()), lp.width);
        assertEquals((int) (300f / 900 * display.getWidth()), lp.height);
        assertEquals((int) (0.13f * display.getHeight()), lp.topMargin);
        assertEquals((int) (0.05f * display.getWidth()), lp.leftMargin);
        // The ad box is added straight into the activity's content view.
        assertSame(game.findViewById(android.R.id.content), box.getParent());

        // Auto-load is turned off so the reload seen below has to come from the close path's own
        // preload, not from the pool refilling itself.
        AdPools.nativePool().setAutoLoad(false);
        // The close control is found by its multiplication-sign text.
        text(box, "\u00d7").performClick();
        idle();
        assertTrue(AdCoolDown.lastNativeTime > 0);
        assertFalse(ad.isShow());
        assertNull(box.getParent());
        // Right after closing, the ad is not loaded; after 1.5 s of looper time it is loaded
        // again, so the preload is delayed, not immediate.
        assertFalse(ad.isLoaded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(ad.isLoaded());
    }

    @Test
    public void interstitialsShowCloseReloadAndTellTheGame() {
        // Code 1001 maps to INTERSTITIAL_VIDEO_AD, so a dialog showing the video interstitial
        // appears.
        game.showInterstitial(1001);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(text(dialog.getWindow().getDecorView(), "inters_video_1"));
        // Dismissing the dialog is the close: it logs dm_inters, stamps the interstitial cooldown,
        // reloads the same ad and sends INTERS once.
        dialog.dismiss();
        idle();
        assertEquals(1, said("EventLogger", "dm_inters"));
        assertTrue(AdCoolDown.lastInterstitialTime > 0);
        assertTrue(ad(AdPools.interstitialPool(), "inters_video_1").isLoaded());
        assertEquals(1, said(JS, INTERS));

        // Cleared so the second show is not held back by the cooldown the close just stamped.
        AdCoolDown.lastInterstitialTime = 0;
        // Code 600 maps to NATIVE_INTERS_AD, which is served from the native video pool as a view
        // with its own close control.
        game.showInterstitial(600);
        NativeAd ad = shown(AdPools.nativeVideoPool());
        text(((NativeAdImpl) ad.adApi).container, "\u00d7").performClick();
        idle();
        assertTrue(AdCoolDown.lastInterstitialTime > 0);
        assertTrue(ad.isLoaded());
        // The count reaches two, so both interstitial kinds end with the same script call.
        assertEquals(2, said(JS, INTERS));
    }

    @Test
    public void rewardVideoTellsTheResumedGameWhetherItRewarded() {
        RewardVideoPool pool = AdPools.rewardVideo();
        assertTrue(pool.isReady());
        pool.show();
        // Fifteen seconds of looper time pass before the dialog is dismissed, and the script is
        // then told the reward was earned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15000));
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(1, said(JS, "onLookedCallBack(true,\"reward\")"));
        // The pool is ready again after the close, so the video was reloaded.
        assertTrue(pool.isReady());

        pool.show();
        // The second show is dismissed at once while the game is paused: the false answer is held
        // back while the screen is paused and sent only when it resumes.
        controller.pause();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(0, said(JS, "onLookedCallBack(false,\"reward\")"));
        controller.resume();
        assertEquals(1, said(JS, "onLookedCallBack(false,\"reward\")"));
    }

    @Test
    public void nativeBannerLoadsThenShowsAtTheHeight() {
        HeightPool pool = AdPools.banner();
        NativeAd ad = ad(pool, "native_banner_1");
        // The first show only starts a load and shows nothing; once the looper has run the ad is
        // loaded, and a second show with the same height displays it.
        pool.show(120);
        assertFalse(pool.isShow());
        idle();
        assertTrue(ad.isLoaded());
        pool.show(120);
        assertTrue(pool.isShow());
        // Here the height reaches the container as given; GameScreenTest shows that the bridge
        // first scales its argument by the screen height.
        assertEquals(120, ((NativeAdImpl) ad.adApi).container.getLayoutParams().height);
    }

    /**
     * Runs every task due now on the main looper without moving the clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts exact matches only, so the tests check both the wording and how many times a line was
     * logged.
     */
    static long said(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(msg)).count();
    }

    /**
     * Finds an ad by placement id among the pool's weight keys; get throws when none matches,
     * which fails the test.
     */
    static <T extends Ad> T ad(AbstractAdPool<T, ?> pool, String id) {
        return pool.weights.keySet().stream().filter(ad -> ad.getPlacementId().equals(id)).findFirst().get();
    }

    /**
     * Returns the pool's first ad that reports itself shown; it throws when there is none.
     */
    static NativeAd shown(AbstractAdPool<NativeAd, ?> pool) {
        return pool.weights.keySet().stream().filter(NativeAd::isShow).findFirst().get();
    }

    /**
     * Depth-first search for the first TextView whose text contains the given text; it returns
     * null when there is none.
     */
    static TextView text(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        // The loop condition also checks for a ViewGroup, so leaf views never enter it.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
