/*
 * Tests the splash screen in its two modes. Opened from the launcher, it shows only the company
 * info and hands off to the game after 2.5 s; opened with an ad placement, it shows a splash ad
 * with a Skip control, followed by the company info when asked. The ad SDK is initialised before
 * each test so the ad path can load. Helpers launch the activity and idle the looper, build the ad
 * intent, and collect every TextView's text from the content view for comparison.
 */
package com.obvavo.ads.component;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvavo.cocosplayer.component.GameV2Activity;
import com.xiaomi.ad.mediation.MMAdSdk;
import com.xiaomi.ad.mediation.splash.MMAdSplash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {

    /**
     * The three lines the company info view shows, in order.
     */
    static final List<String> COMPANY = List.of("Obvavo Games", "Software registration No. 0000000", "Version 1.0");

    @Before
    public void initSdk() {
        MMAdSdk.init(RuntimeEnvironment.getApplication(), "id", null);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * setup runs create, start and resume; idle(0) then runs what they posted for time zero.
     */
    static ActivityController<SplashAdActivity> launch(Intent intent) {
        ActivityController<SplashAdActivity> c = Robolectric.buildActivity(SplashAdActivity.class, intent).setup();
        idle(0);
        return c;
    }

    /**
     * The intent has no action, so the timeout task never starts the game; show_company says
     * whether the company info follows the ad.
     */
    static Intent ad(boolean showCompany) {
        return new Intent().putExtra("ad_placement_id", "hot_start_splash_1").putExtra("show_company", showCompany);
    }

    static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    static List<String> texts(SplashAdActivity a) {
        return texts(a.findViewById(android.R.id.content), new ArrayList<>());
    }

    @Test
    public void launcherShowsCompanyInfoThenStartsGameOnceAfter2500ms() {
        // A bare MAIN intent without a category is enough for the launcher path.
        ActivityController<SplashAdActivity> c = launch(new Intent(Intent.ACTION_MAIN));
        SplashAdActivity a = c.get();
        assertEquals(COMPANY, texts(a));
        // Pausing and resuming 1 s in must not restart the timer: the hand-off still comes 2500 ms
        // after launch.
        idle(1000);
        // a resume posts no second hand-off
        c.pause().resume();
        assertEquals(COMPANY, texts(a));
        // At 2499 ms nothing has started, and one more millisecond starts the game exactly once.
        idle(1499);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        idle(1);
        assertEquals(GameV2Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
        // Nothing else is scheduled on the main looper afterwards, so no later task can run
        // against the finished screen.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void splashAdShowsAndSkipLeadsToCompanyInfoThenFinish() {
        SplashAdActivity a = launch(ad(true)).get();
        // Opening with an ad logs c_splash before any other event.
        assertEquals("c_splash", ShadowLog.getLogsForTag("EventLogger").get(0).msg);
        ArrayList<View> skip = new ArrayList<>();
        a.findViewById(android.R.id.content).findViewsWithText(skip, "Skip", View.FIND_VIEWS_WITH_TEXT);
        // Skip ends the ad; with show_company true the company info takes its place.
        skip.get(0).performClick();
        idle(0);
        assertEquals(COMPANY, texts(a));
        // 2.5 s later the activity finishes but starts nothing, because the intent had no MAIN
        // action.
        idle(2500);
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void adTimeoutWithoutCompanyFinishes() {
        // Without show_company the Skip view is up and the activity stays open until the ad's full
        // DURATION_MS has passed, then it finishes without ever building companyView.
        SplashAdActivity a = launch(ad(false)).get();
        assertTrue(texts(a).contains("Skip"));
        assertFalse(a.isFinishing());
        idle(MMAdSplash.DURATION_MS);
        assertTrue(a.isFinishing());
        assertNull(a.companyView);
    }

    @Test
    public void backAndHomeAreIgnored() {
        SplashAdActivity a = launch(new Intent(Intent.ACTION_MAIN)).get();
        // onKeyDown returns true for both back and home, consuming them, and the activity stays
        // open.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(a.isFinishing());
    }

    @Test
    public void destroyReleasesTheAd() {
        ActivityController<SplashAdActivity> c = launch(ad(true));
        // After destroy the Skip view is gone, and letting the ad's duration run out afterwards
        // still builds no companyView, so nothing from the released ad reaches the destroyed
        // screen.
        c.pause().stop().destroy();
        assertFalse(texts(c.get()).contains("Skip"));
        idle(MMAdSplash.DURATION_MS);
        assertNull(c.get().companyView);
    }
}
