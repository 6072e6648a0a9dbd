/*
 * Exercises GameV2Activity through the static BridgeContainer and FunctionBridgeContainer entry
 * points that the game script calls: ads, sign-in, events, navigation and lifecycle. setUp resets
 * the shared state a previous test leaves behind, releasing all ads, clearing pool listeners and
 * zeroing the cooldown clocks and the leisure-subject flag, then builds a screen, lets start-up
 * run and clears the log so each test sees only its own lines. What the script receives is read
 * back as the ordered Cocos2dxJsBridge log lines, and analytics as EventLogger lines. Several
 * tests move the looper clock to cross time limits, such as the banner interval and the delayed
 * interstitial.
 */
package com.obvavo.cocosplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.*;
import android.view.KeyEvent;

import com.gamecenter.signin.SignInSdk;
import com.obvavo.ads.component.SplashAdActivity;
import com.obvavo.cocosplayer.bridge.*;
import com.obvavo.cocosplayer.component.GameV2Activity;
import com.obvavo.core.component.WebViewActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;

import ad.pool.AbstractAdPool;
import ad.pool.HeightPool;
import ads.wrapper.Ad;
import ads.wrapper.NativeAd;
import ads.wrapper.manager.*;
import app.core.ads.cooldown.AdCoolDown;
import platform.nativead.NativeAdImpl;
import sdk.modules.channel.PlatformManager;

/**
 * The game screen and the script's calls on its bridges, made once the screen and the ad SDK are up.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    /**
     * The script's answer when an interstitial cannot be shown: false with empty data.
     */
    static final String FAIL = "onLookedCallBack(false,\"\")";
    ActivityController<GameV2Activity> controller;
    GameV2Activity game;

    /**
     * The six pools the game screen joins as a listener, in a fixed order that
     * sdkInitOpensTheAdGateAndBuildsPools pairs with its expected sizes.
     */
    static List<AbstractAdPool<?, ?>> listened() {
        return List.of(AdPools.bannerPool(), AdPools.interstitialPool(), AdPools.splashPool(), AdPools.nativePool(),
                AdPools.nativeVideoPool(), AdPools.rewardVideo());
    }

    @Before
    public void setUp() {
        ReleaseTask.INSTANCE.run();
        listened().forEach(p -> p.listeners.clear());
        AdCoolDown.lastBannerTime = AdCoolDown.lastNativeTime = AdCoolDown.lastInterstitialTime = 0;
        AdPools.sessionState().leisureSubject.jumped.set(false);
        controller = Robolectric.buildActivity(GameV2Activity.class).setup();
        game = controller.get();
        idle(0);
        // Cleared after start-up so lines from SDK init and the first banner show are not counted
        // by the tests.
        ShadowLog.clear();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(i -> i.msg).toList();
    }

    static List<String> js() {
        return logs("Cocos2dxJsBridge");
    }

    @Test
    public void splashAndWebPagesOpen() {
        // The script's splash call opens SplashAdActivity with the hot-start placement and
        // show_company false, so the ad shows without the company info.
        BridgeContainer.showSplashAd();
        Intent i = shadowOf(game).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("hot_start_splash_1", i.getStringExtra("ad_placement_id"));
        assertFalse(i.getBooleanExtra("show_company", true));
        // Both bridges open the privacy and agreement pages; the first two calls must open the
        // privacy page and the last two the agreement, each in WebViewActivity with url and title
        // extras.
        Runnable[] calls = {BridgeContainer::showPrivacyPolicy, FunctionBridgeContainer::showPrivacyPolicy,
                BridgeContainer::showUserAgreement, FunctionBridgeContainer::showUserAgreement};
        for (int k = 0; k < 4; k++) {
            calls[k].run();
            i = shadowOf(game).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(k < 2 ? "https://oss.example/policy/yszc.html 隐私政策"
                    : "http://www.example/agree/user_agreement.html 用户协议", i.getStringExtra("url") + " " + i.getStringExtra("title"));
        }
    }

    @Test
    public void bannerShowsAtTheAskedHeightAfterItsInterval() {
        // A banner is already showing from start-up, and closing it sends exactly one hide line to
        // the script.
        assertTrue(BridgeContainer.bannerAdIsShow());
        BridgeContainer.closeBannerAd();
        assertFalse(BridgeContainer.bannerAdIsShow());
        assertEquals(List.of("onBannerHideCallBack(true,\"\")"), js());
        HeightPool pool = AdPools.banner();
        // Right after the close the banner interval has not passed, so the show request is held
        // back and the native banner pool has no ready ad.
        BridgeContainer.showBannerAd(100);
        idle(0);
        assertFalse(pool.hasReadyAd());
        // Moving the last banner time 1 s into the past is enough to clear the interval, and the
        // next show starts a load.
        AdCoolDown.lastBannerTime -= 1000;
        BridgeContainer.showBannerAd(100);
        idle(0);
        // The bridge's height is in thousandths of the screen height: for example, 100 on a
        // 1920-pixel-tall display gives 192 pixels.
        int px = (int) (100 / 1000f * game.getWindowManager().getDefaultDisplay().getHeight());
        assertTrue(pool.hasReadyAd());
        // The third call, now with a loaded ad, actually shows it.
        BridgeContainer.showBannerAd(100);
        assertTrue(BridgeContainer.bannerAdIsShow());
        NativeAd ad = pool.weights.keySet().iterator().next();
        assertEquals(px, ((NativeAdImpl) ad.adApi).container.getLayoutParams().height);
        BridgeContainer.closeBannerAd();
        // closeBannerAd also hides the native banner pool.
        assertFalse(pool.isShow());
    }

    /**
     * Passes when some native host is showing with the given timeout, has content in its
     * container, and sits directly in the activity's content view.
     */
    void nativeShown(int timeout) {
        assertTrue(AdPools.nativePool().weights.keySet().stream().map(a -> (NativeAdImpl) a.adApi).anyMatch(i -> i.showing
                && i.builder.timeout == timeout && i.container.getChildCount() > 0
                && i.container.getParent() == game.findViewById(android.R.id.content)));
    }

    @Test
    public void nativeAdLoadsShowsInTheContentAndCloses() {
        // Every native ad is destroyed first, so loadNativeAd is the only reason they are loaded
        // afterwards.
        AdPools.nativePool().weights.keySet().forEach(Ad::destroy);
        BridgeContainer.loadNativeAd(1, 0, 0, 500);
        idle(0);
        assertTrue(AdPools.nativePool().weights.keySet().stream().allMatch(Ad::isLoaded));
        assertFalse(BridgeContainer.nativeAdIsShow());
        // Without a fifth argument the shown host's timeout is 1; the fifth argument, here 7,
        // replaces it on the next show.
        BridgeContainer.showNativeAd(100, 10, 500, 300);
        nativeShown(1);
        BridgeContainer.showNativeAd(100, 10, 500, 300, 7);
        nativeShown(7);
        assertTrue(BridgeContainer.nativeAdIsShow());
        BridgeContainer.closeNativeAd();
        assertFalse(BridgeContainer.nativeAdIsShow());
    }

    @Test
    public void interstitialsShowCloseAndThrottle() {
        // Both the plain readiness check and the one for code 1000 pass right after start-up.
        assertTrue(BridgeContainer.interstitialIsReady() && BridgeContainer.interstitialIsReady(1000));
        BridgeContainer.showInterstitialAd(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Code 1000 is shown as a dialog, not as the native interstitial.
        assertFalse(BridgeContainer.nativeInterstitialAdIsShow());
        dialog.dismiss();
        idle(0);
        assertEquals(List.of("onLookedCallBack(true,\"inters\")"), js());
        ShadowLog.clear();
        // A second show straight after the close is refused by the cooldown, and the script hears
        // FAIL at once.
        BridgeContainer.showInterstitialAd();
        assertEquals(List.of(FAIL), js());
        // Moving the last interstitial time 3 s back and letting 1.5 s pass makes code 600 ready,
        // and it shows as a native interstitial.
        AdCoolDown.lastInterstitialTime -= 3000;
        idle(1500);
        assertTrue(BridgeContainer.interstitialIsReady(600));
        BridgeContainer.showInterstitialAd(600);
        assertTrue(BridgeContainer.nativeInterstitialAdIsShow());
    }

    @Test
    public void nothingReadyPreloadsAndFails() {
        // With every interstitial and native interstitial ad destroyed, a show request sends
        // onLoading(true) three times and then FAIL.
        AdPools.interstitialPool().weights.keySet().forEach(Ad::destroy);
        AdPools.nativeVideoPool().weights.keySet().forEach(Ad::destroy);
        assertFalse(BridgeContainer.interstitialIsReady());
        BridgeContainer.showInterstitialAd();
        assertEquals(List.of("onLoading(true)", "onLoading(true)", "onLoading(true)", FAIL), js());
        // Once the looper runs, the loads it started make codes 1000 and 800 ready again.
        idle(0);
        assertTrue(BridgeContainer.interstitialIsReady(1000) && BridgeContainer.interstitialIsReady(800));
    }

    @Test
    public void rewardVideoRewardsTheScript() {
        assertTrue(BridgeContainer.rewardVideoIsReady());
        // The video is watched for 15 s before the dialog closes, so the script is told the reward
        // was earned.
        BridgeContainer.showRewardVideoAd();
        idle(15000);
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertEquals(List.of("onLookedCallBack(true,\"reward\")"), js());
    }

    @Test
    public void closedAdGateDoesNothing() {
        // With the gate closed every ad call is ignored: no script line, no dialog, no started
        // activity, and every show or readiness query answers false.
        game.isAdSdkReady = false;
        BridgeContainer.showSplashAd();
        BridgeContainer.showBannerAd(100);
        BridgeContainer.closeBannerAd();
        BridgeContainer.loadNativeAd(1, 0, 0, 500);
        BridgeContainer.showNativeAd(1, 0, 0, 500);
        BridgeContainer.showNativeAd(1, 0, 0, 500, 1);
        BridgeContainer.showInterstitialAd();
        BridgeContainer.showInterstitialAd(1000);
        BridgeContainer.showRewardVideoAd();
        assertFalse(BridgeContainer.bannerAdIsShow() || BridgeContainer.interstitialIsReady()
                || BridgeContainer.interstitialIsReady(1000) || BridgeContainer.rewardVideoIsReady());
        idle(0);
        assertTrue(js().isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(game).getNextStartedActivity());
        // Reopening the gate shows that the ignored closeBannerAd left the start-up banner up and
        // that the ignored calls showed or loaded nothing.
        game.isAdSdkReady = true;
        assertTrue(BridgeContainer.bannerAdIsShow());
        assertFalse(BridgeContainer.nativeAdIsShow() || BridgeContainer.nativeInterstitialAdIsShow() || AdPools.banner().hasReadyAd());
        BridgeContainer.showNativeAd(1, 0, 0, 500);
        BridgeContainer.showInterstitialAd(600);
        // closeNativeAd with the gate closed leaves both natives on screen; the queries answer
        // false while it is closed and true once it opens again.
        game.isAdSdkReady = false;
        BridgeContainer.closeNativeAd();
        assertFalse(BridgeContainer.nativeAdIsShow() || BridgeContainer.nativeInterstitialAdIsShow());
        game.isAdSdkReady = true;
        assertTrue(BridgeContainer.nativeAdIsShow() && BridgeContainer.nativeInterstitialAdIsShow());
    }

    /**
     * Counts successful onCallBack answers whose text contains the given part.
     */
    static long answers(String part) {
        return js().stream().filter(m -> m.startsWith("onCallBack(0,") && m.contains(part)).count();
    }

    @Test
    public void signInCallsAnswerTheScript() {
        // Each sign-in call has a plain and a do form, and both answer, so every kind of answer
        // appears at least twice; the two onLoading(false) lines are the two logins ending their
        // wait.
        BridgeContainer.login();
        BridgeContainer.doLogin();
        BridgeContainer.getTokenAndSsoid();
        BridgeContainer.doGetTokenAndSsoid();
        BridgeContainer.getUserInfo();
        BridgeContainer.doGetUserInfo();
        BridgeContainer.getVerifiedInfo();
        BridgeContainer.doGetVerifiedInfo();
        idle(0);
        List<String> m = js();
        assertEquals(2, Collections.frequency(m, "onLoading(false)"));
        assertEquals(4, answers("token"));
        assertEquals(2, answers("nickName"));
        // Verification answers keep the SDK's own code, -1 here, in their own script function.
        assertEquals(2, Collections.frequency(m, "onGetVerifiedInfoCallBack(-1,\"not verified\")"));
        // Both exit forms show a dialog, and confirming the latest one finishes the game screen.
        BridgeContainer.exitGame();
        BridgeContainer.doExit();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(game.isFinishing());
    }

    @Test
    public void withoutPlatformSdkTheScriptHearsNotSupport() {
        // With no platform SDK every sign-in call answers at once: login still shows and ends its
        // wait, token and user info get not support, verification gets -1 with empty data, and
        // exit shows no dialog.
        PlatformManager.INSTANCE.sdk = null;
        BridgeContainer.login();
        BridgeContainer.getTokenAndSsoid();
        BridgeContainer.getVerifiedInfo();
        BridgeContainer.getUserInfo();
        BridgeContainer.exitGame();
        idle(0);
        String no = "onCallBack(-1,\"not support\")";
        assertEquals(List.of("onLoading(true)", "onLoading(false)", no, no, "onGetVerifiedInfoCallBack(-1,\"\")"), js());
        // Only the login failure is logged; the event keeps code -1000 while the script's answer
        // carries -1.
        assertEquals(List.of("loginFailed {\"data\":\"not support\",\"code\":-1000}"), logs("EventLogger"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void shockEventsToastAndCollectionSwitch() {
        Vibrator vibrator = game.getSystemService(Vibrator.class);
        // Both bridges vibrate for the first argument in milliseconds.
        BridgeContainer.shock(100, 50);
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        FunctionBridgeContainer.shock(200, 50);
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
        BridgeContainer.gameOverEvent("a", 5);
        FunctionBridgeContainer.gameOverEvent("b", 6);
        BridgeContainer.enterGameEvent("a");
        FunctionBridgeContainer.enterGameEvent("b");
        // Game events are logged as game_over and inter_game, with their arguments as JSON.
        assertEquals(List.of("game_over {\"game\":\"a\",\"time\":5}", "game_over {\"game\":\"b\",\"time\":6}",
                "inter_game {\"game\":\"a\"}", "inter_game {\"game\":\"b\"}"), logs("EventLogger"));
        BridgeContainer.showToast("hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        FunctionBridgeContainer.showToast("ho");
        assertEquals("ho", ShadowToast.getTextOfLatestToast());
        // The collection switch answer is posted, not sent at once, so nothing reaches the script
        // until the looper runs.
        FunctionBridgeContainer.queryCollectionGameSwitch();
        assertTrue(js().isEmpty());
        idle(0);
        assertEquals(List.of("onCollectionGameSwitch(true,\"\")"), js());
    }

    @Test
    public void platformDecidesJumpAndFeedback() {
        // On the default platform, jumpLeisureSubject only sets the session flag and showFeedback
        // opens nothing; once the setting is oppo, the jump logs through SignInSdk and feedback
        // opens the dialog.
        assertEquals("xiaomi", BridgeContainer.queryPlatform());
        BridgeContainer.jumpLeisureSubject();
        FunctionBridgeContainer.showFeedback();
        assertTrue(AdPools.sessionState().leisureSubject.jumped.get());
        assertTrue(logs("SignInSdk").isEmpty());
        assertNull(game.feedbackDialog);
        // Writing the store's map changes the platform at once, because PlatformHelper reads the
        // setting on every call.
        AdSettings.getInstance().store.map.put("platform", "oppo");
        assertEquals("oppo", FunctionBridgeContainer.queryPlatform());
        BridgeContainer.jumpLeisureSubject();
        FunctionBridgeContainer.showFeedback();
        assertEquals(1, logs("SignInSdk").size());
        assertTrue(game.feedbackDialog.isShowing());
    }
    @Test
    public void sdkInitOpensTheAdGateAndBuildsPools() {
        assertTrue(game.isAdSdkReady);
        // Expected sizes in listened() order: banner 1, interstitial 2, splash 0, native 2, native
        // video 2, reward video 1, all loaded.
        int[] sizes = {1, 2, 0, 2, 2, 1};
        for (int i = 0; i < sizes.length; i++) {
            AbstractAdPool<?, ?> pool = listened().get(i);
            assertTrue(pool.listeners.contains(game));
            assertEquals(sizes[i], pool.weights.size());
            assertTrue(pool.weights.keySet().stream().allMatch(Ad::isLoaded));
        }
        assertEquals(1, AdPools.banner().weights.size());
        // The banner is showing from start-up in a container attached to the content view.
        assertTrue(AdPools.bannerPool().isShowing());
        assertSame(game.findViewById(android.R.id.content), AdPools.bannerPool().container.getParent());
        // without a platform SDK the ad SDK is never initialised: the gate stays closed
        PlatformManager.INSTANCE.sdk = null;
        GameV2Activity other = Robolectric.buildActivity(GameV2Activity.class).setup().get();
        idle(0);
        assertFalse(other.isAdSdkReady);
        // The bridge answers false and sends nothing, so it follows the screen built last rather
        // than the earlier one whose gate is open.
        assertFalse(BridgeContainer.interstitialIsReady());
        BridgeContainer.showInterstitialAd();
        assertTrue(ShadowLog.getLogsForTag("Cocos2dxJsBridge").isEmpty());
    }

    /**
     * Sends the system-dialog-close broadcast with a reason extra, then idles so the screen's
     * receiver runs.
     */
    void leave(String reason) {
        game.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        idle(0);
    }

    /**
     * Pauses and resumes the screen and returns the activity that was started, or null.
     */
    Intent resume() {
        controller.pause().resume();
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void comingBackShowsTheHotStartSplashOnce() {
        // Home key, recent apps and TRIM_MEMORY_UI_HIDDEN each count as leaving: the next resume
        // opens the hot-start splash, and a second resume opens nothing, so it shows once per
        // leave.
        for (Runnable away : new Runnable[]{() -> leave("homekey"), () -> leave("recentapps"),
                () -> game.onTrimMemory(Application.TRIM_MEMORY_UI_HIDDEN)}) {
            away.run();
            assertEquals("hot_start_splash_1", resume().getStringExtra("ad_placement_id"));
            assertNull(resume());
        }
        // Any other reason, here dream, does not count as leaving.
        leave("dream");
        assertNull(resume());
    }

    @Test
    public void backAndPermissionsReachThePlatformSdk() {
        // Back is consumed and opens a dialog instead of finishing the screen.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        int[] code = {0};
        PlatformManager.INSTANCE.sdk = new SignInSdk() {
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                code[0] = requestCode;
            }
        };
        // The permission result reaches the platform SDK only after the looper runs, so it is
        // posted rather than passed on at once.
        game.onRequestPermissionsResult(7, new String[]{"p"}, new int[]{0});
        assertEquals(0, code[0]);
        idle(0);
        assertEquals(7, code[0]);
    }

    @Test
    public void destroyLeavesEveryPoolAndReleasesAds() {
        // Destroy unregisters at once but releases the ads later: the weights stay filled until
        // the posted release runs.
        controller.pause().stop().destroy();
        listened().forEach(p -> assertFalse(p.listeners.contains(game)));
        assertFalse(AdPools.interstitialPool().weights.isEmpty());
        idle(0);
        listened().forEach(p -> assertTrue(p.weights.isEmpty()));
        assertTrue(AdPools.banner().weights.isEmpty());
        assertNull(AdPools.bannerPool().container);
        // the home-key receiver is gone with the screen
        leave("homekey");
        assertEquals(0L, game.lastHomeKeyTime);
    }

    @Test
    public void delayedInterstitialShowsBetween45And60Seconds() {
        // The first interstitial comes by itself within the default 45 to 60 s interval: nothing
        // at 44.999 s, and one of the two kinds by 60 s.
        idle(44999);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(BridgeContainer.nativeInterstitialAdIsShow());
        idle(15001);
        assertTrue(ShadowDialog.getLatestDialog() != null || BridgeContainer.nativeInterstitialAdIsShow());
    }
}
