/*
 * Exposes static entry points, marked @Keep, that forward requests to one GameV2Activity
 * registered by init. Show and hide requests hop onto the UI thread with runOnUiThread and then
 * call a public worker such as showBannerAdInternal or releaseNativeAds. The isReady and isShow
 * queries answer on the calling thread. Ad work goes through the shared AdPools and AdSettings.
 * Login, token, user info, verified info and exit go through PlatformManager.INSTANCE and, apart
 * from exit, post tasks to the main thread when a platform SDK is set. The activity reference is
 * static state shared by all callers, so init must run first.
 */
package com.obvavo.cocosplayer.bridge;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.obvavo.cocosplayer.component.GameV2Activity;
import com.obvavo.core.component.WebViewActivity;

import ads.wrapper.NativeAd;
import ads.wrapper.manager.AdPools;
import ads.wrapper.manager.AdSettings;
import ad.pool.AbstractAdPool;
import ad.pool.ShownAdDismisser;
import app.core.ads.cooldown.AdCoolDown;
import app.core.common.util.CollectionUtil;
import common.util.MainThread;
import sdk.modules.ads.pool.NativeInterstitialShownFilter;
import sdk.modules.channel.GetTokenTask;
import sdk.modules.channel.GetUserInfoTask;
import sdk.modules.channel.GetVerifiedInfoTask;
import sdk.modules.channel.LoginTask;
import sdk.modules.channel.PlatformManager;
import sdk.modules.channel.PlatformSdk;
import sdk.modules.cocos.callback.ExitCallback;
import sdk.modules.cocos.callback.LoginCallback;
import sdk.modules.cocos.callback.TokenCallback;
import sdk.modules.cocos.callback.UserInfoCallback;
import sdk.modules.cocos.callback.VerifiedInfoCallback;
import sdk.modules.cocos.result.CallbackResult;
import sdk.modules.core.PlatformHelper;
import sdk.modules.core.analytics.Analytics;
import sdk.modules.core.analytics.EventLogger;
import sdk.modules.core.util.Params;
import sdk.modules.platform.PlatformType;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class BridgeContainer {

    /**
     * Null until init runs, and any method that calls into it before then throws
     * NullPointerException; a later init replaces it.
     */
    private static GameV2Activity sGameActivity;

    public static void init(GameV2Activity activity) {
        sGameActivity = activity;
    }

    /**
     * Every ad entry point returns early, or returns false, while
     * sGameActivity.isAdSdkReady is false.
     */
    public static void showSplashAd() {
        if (!sGameActivity.isAdSdkReady) {
            return;
        }
        sGameActivity.runOnUiThread(() -> sGameActivity.showHotStartSplash());
    }

    /**
     * height is a share of the display height in thousandths; showBannerAdInternal converts it to
     * pixels.
     */
    public static void showBannerAd(int height) {
        if (!sGameActivity.isAdSdkReady) {
            return;
        }
        sGameActivity.runOnUiThread(() -> {
            showBannerAdInternal(height);
        });
    }

    /**
     * Runs on the UI thread when reached through showBannerAd. A banner is shown only once the
     * time since AdCoolDown.lastBannerTime reaches the threshold: 1000 ms by default, otherwise
     * "showBannerIntervalTime" (default 1000).
     */
    public static void showBannerAdInternal(int height) {
        Activity activity = sGameActivity;
        // Elapsed milliseconds since AdCoolDown.lastBannerTime; this method only reads that time
        // and never updates it.
        long intervalTime = System.currentTimeMillis() - AdCoolDown.lastBannerTime;

        AdSettings config = AdSettings.getInstance();
        long intervalTimeThreshold = config.isEmpty() ? 1000L :
                config.getLong("showBannerIntervalTime", 1000L);

        if (intervalTime < intervalTimeThreshold) {
            // too soon after the last banner: nothing is shown
        } else {
            //如果传入的参数显示的高度和已经在显示的高度不一样，刷新。
            int bannerHeight = (int) (height / 1000f * activity.getWindowManager().getDefaultDisplay().getHeight());
            // A banner already showing at the same pixel height is left alone. A new height, or no
            // banner showing, triggers show.
            if (!AdPools.banner().isShow() || bannerHeight != AdPools.banner().height) {
                AdPools.banner().show(bannerHeight);
            }
        }
    }

    public static void closeBannerAd() {
        if (!sGameActivity.isAdSdkReady) {
            return;
        }
        sGameActivity.runOnUiThread(() -> releaseBannerAds());
    }

    /**
     * Closes the native banner, then every ad keyed in the banner pool through ShownAdDismisser.
     */
    public static void releaseBannerAds() {
        AdPools.bannerPool().hide();
        CollectionUtil.forEach(AdPools.banner().weights.keySet(), ShownAdDismisser.INSTANCE);
    }

    public static boolean bannerAdIsShow() {
        if (!sGameActivity.isAdSdkReady) {
            return false;
        }
        // True when either the banner pool or the single banner reports showing, so a banner from
        // either path counts.
        return AdPools.bannerPool().isShowing() || AdPools.banner().isShow();
    }

    /**
     * The native ad id, position and width arguments are unused; this only asks the activity to
     * reload its native ads.
     */
    public static void loadNativeAd(int nativeAdId, int x, int y, int width) {
        if (!sGameActivity.isAdSdkReady) {
            return;
        }
        sGameActivity.runOnUiThread(() -> sGameActivity.reloadNativeAds());
    }

    public static void showNativeAd(int nativeAdId, int x, int y, int width) {
        if (!sGameActivity.isAdSdkReady) {
            return;
        }
        sGameActivity.runOnUiThread(() -> {
            showNativeAdInternal(nativeAdId, x, y, width);
        });
    }

    /**
     * Always passes 1 as the last argument, whereas the five-argument showNativeAd forwards the
     * caller's isWhite.
     */
    public static void showNativeAdInternal(int nativeAdId, int x, int y, int width) {
        sGameActivity.showNativeAds(nativeAdId, x, y, width, 1);
    }

    public static void closeNativeAd() {
        if (!sGameActivity.isAdSdkReady) {
            return;
        }
        sGameActivity.runOnUiThread(() -> releaseNativeAds());
    }

    public static void releaseNativeAds() {
        // Hands each ad keyed in the native pool's weights to ShownAdDismisser. It has no
        // UI-thread hop of its own; closeNativeAd supplies that.
        CollectionUtil.forEach(AdPools.nativePool().weights.keySet(), ShownAdDismisser.INSTANCE);
    }

    public static boolean nativeAdIsShow() {
        if (!sGameActivity.isAdSdkReady) {
            return false;
        }
        AbstractAdPool pool = AdPools.nativePool();
        // Filtering works on a copy of the key set, not on pool.weights itself.
        HashSet shownAds = new HashSet<>(pool.weights.keySet());
        CollectionUtil.filter(shownAds, NativeAd::isShow);
        // True as soon as one key survives the filter; an empty pool gives false.
        return shownAds.size() > 0;
    }

    /**
     * True if any native interstitial passes NativeInterstitialShownFilter. Otherwise it falls
     * back to interstitialPool checked with the same filter, which only native ads pass.
     */
    public static boolean nativeInterstitialAdIsShow() {
        if (!sGameActivity.isAdSdkReady) {
            return false;
        }
        AbstractAdPool pool = AdPools.nativeVideoPool();
        HashSet shownAds = new HashSet<>(pool.weights.keySet());
        CollectionUtil.filter(shownAds, NativeInterstitialShownFilter.INSTANCE);
        // Example: no passing ads in nativeVideoPool but one passing ad in interstitialPool still
        // returns true.
        if (shownAds.size() == 0) {
            AbstractAdPool otherPool = AdPools.interstitialPool();
            HashSet otherShownAds = new HashSet<>(otherPool.weights.keySet());
            CollectionUtil.filter(otherShownAds, NativeInterstitialShownFilter.INSTANCE);
            if (otherShownAds.size() == 0) {
                return false;
            }
        }
        return true;
    }

    public static void showNativeAd(int nativeAdId, int x, int y, int width, int isWhite) {
        if (!sGameActivity.isAdSdkReady) {
            return;
        }
        sGameActivity.runOnUiThread(() -> {
            sGameActivity.showNativeAds(nativeAdId, x, y, width, isWhite);
        });
    }

    /**
     * -1 is the flag used when the caller passes none; interstitialIsReady uses the same default.
     */
    public static void showInterstitialAd() {
        showInterstitialAd(-1);
    }

    public static void showInterstitialAd(int flag) {
        if (!sGameActivity.isAdSdkReady) {
            return;
        }
        sGameActivity.runOnUiThread(() -> {
            sGameActivity.showInterstitial(flag);
        });
    }

    public static boolean interstitialIsReady() {
        return interstitialIsReady(-1);
    }

    /**
     * Answers on the calling thread because the caller needs the boolean back; only the show calls
     * are posted.
     */
    public static boolean interstitialIsReady(int flag) {
        if (!sGameActivity.isAdSdkReady) {
            return false;
        }
        return sGameActivity.isInterstitialReady(flag);
    }

    public static void showRewardVideoAd() {
        if (!sGameActivity.isAdSdkReady) {
            return;
        }
        sGameActivity.runOnUiThread(() -> {
            showRewardVideoInternal();
        });
    }

    /**
     * Shows from the shared reward video pool without checking rewardVideoIsReady first.
     */
    public static void showRewardVideoInternal() {
        AdPools.rewardVideo().show();
    }

    public static boolean rewardVideoIsReady() {
        if (!sGameActivity.isAdSdkReady) {
            return false;
        }
        return AdPools.rewardVideo().isReady();
    }

    /**
     * Without a platform SDK, a "not support" failure is sent at once; with one, the request is
     * posted to the main thread.
     */
    public static void getTokenAndSsoid() {
        GameV2Activity activity = sGameActivity;
        PlatformManager manager = PlatformManager.INSTANCE;
        Params params = Params.EMPTY;
        TokenCallback callback = new TokenCallback(activity);
        if (manager.sdk != null) {
            MainThread.post(new GetTokenTask(manager, activity, params, callback));
        } else {
            activity.sendCallback(CallbackResult.create(false, "not support"));
        }
    }

    /**
     * Unlike getTokenAndSsoid, nothing is sent back when no platform SDK is set, so the caller
     * gets no callback.
     */
    public static void getUserInfo() {
        GameV2Activity activity = sGameActivity;
        PlatformManager manager = PlatformManager.INSTANCE;
        Params params = new Params();
        UserInfoCallback callback = new UserInfoCallback(activity);
        if (manager.sdk != null) {
            MainThread.post(new GetUserInfoTask(manager, activity, params, callback));
        }
    }

    public static void exitGame() {
        GameV2Activity activity = sGameActivity;
        PlatformManager manager = PlatformManager.INSTANCE;
        ExitCallback callback = new ExitCallback(activity);
        PlatformSdk sdk = manager.sdk;
        if (sdk != null) {
            // Called directly on the current thread, not posted. With no SDK, this method does
            // nothing.
            sdk.exitGame(activity, callback);
        }
    }

    public static void login() {
        GameV2Activity activity = sGameActivity;
        // beforeLogin runs first on every path, including the no-SDK fallback below.
        activity.beforeLogin();
        PlatformManager manager = PlatformManager.INSTANCE;
        Params params = Params.EMPTY;
        LoginCallback callback = new LoginCallback(activity);
        if (manager.sdk != null) {
            MainThread.post(new LoginTask(manager, activity, params, callback));
        } else {
            // No-SDK fallback, in order: load a reward video, end the login flow with afterLogin,
            // report loginFailed with code -1000, then send a not support failure.
            AdPools.rewardVideo().load();
            callback.activity.afterLogin();
            EventLogger logger = Analytics.getInstance();
            JSONObject object = new JSONObject();
            try {
                object.put("data", "not support");
                object.put("code", -1000);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            logger.reportEventJson("loginFailed", object.toString());
            callback.activity.sendCallback(CallbackResult.create(false, "not support"));
        }
    }

    public static void getVerifiedInfo() {
        GameV2Activity activity = sGameActivity;
        PlatformManager manager = PlatformManager.INSTANCE;
        VerifiedInfoCallback callback = new VerifiedInfoCallback(activity);
        if (manager.sdk != null) {
            MainThread.post(new GetVerifiedInfoTask(manager, callback));
        } else {
            // The fallback result carries the callback name onGetVerifiedInfoCallBack, code -1 and
            // empty data.
            activity.sendCallback(new CallbackResult<>("onGetVerifiedInfoCallBack", -1, ""));
        }
    }

    /**
     * The do-prefixed wrappers only move the call onto the UI thread. Every worker except exitGame
     * then posts its platform task again through MainThread.post when an SDK is set.
     */
    public static void doLogin() {
        sGameActivity.runOnUiThread(() -> {
            login();
        });
    }

    public static void doGetVerifiedInfo() {
        sGameActivity.runOnUiThread(() -> {
            getVerifiedInfo();
        });
    }

    public static void doGetUserInfo() {
        sGameActivity.runOnUiThread(() -> {
            getUserInfo();
        });
    }

    public static void doGetTokenAndSsoid() {
        sGameActivity.runOnUiThread(() -> {
            getTokenAndSsoid();
        });
    }

    public static void doExit() {
        sGameActivity.runOnUiThread(() -> {
            exitGame();
        });
    }

    public static void shock(int millSec, int amplitude) {
        sGameActivity.runOnUiThread(() -> {
            // Both values are forwarded unchanged to the activity on the UI thread.
            sGameActivity.shock(millSec, amplitude);
        });
    }

    public static void gameOverEvent(String gameName, long time) {
        // Runs on the calling thread, unlike the UI-bound methods.
        sGameActivity.gameOver(gameName, time);
    }

    public static void enterGameEvent(String gameName) {
        // Uses only Analytics, not the activity, so it works before init. The game name is sent
        // under the game key of an inter_game event.
        EventLogger logger = Analytics.getInstance();
        Params params = new Params();
        params.map.put("game", gameName);
        logger.reportEvent("inter_game", params);
    }

    public static String queryPlatform() {
        // Needs no activity; returns the value string of the current platform type.
        return PlatformHelper.currentPlatform().value;
    }

    public static void showPrivacyPolicy() {
        sGameActivity.runOnUiThread(() -> openPrivacyPolicy());
    }

    /**
     * Opens a fixed policy page in WebViewActivity with a fixed title; showPrivacyPolicy supplies
     * the UI-thread hop.
     */
    public static void openPrivacyPolicy() {
        String url = "https://oss.example/policy/yszc.html";
        String title = "隐私政策";
        WebViewActivity.open(sGameActivity, url, title);
    }

    public static void showUserAgreement() {
        sGameActivity.runOnUiThread(() -> openUserAgreement());
    }

    public static void openUserAgreement() {
        String url = "http://www.example/agree/user_agreement.html";
        String title = "用户协议";
        WebViewActivity.open(sGameActivity, url, title);
    }

    public static void showToast(String text) {
        sGameActivity.runOnUiThread(() -> {
            showToastInternal(text);
        });
    }

    public static void showToastInternal(String text) {
        // Shows a long-duration toast on the registered activity; showToast is the route that
        // moves this onto the UI thread.
        Toast.makeText(sGameActivity, text, Toast.LENGTH_LONG).show();
    }

    public static void jumpLeisureSubject() {
        sGameActivity.runOnUiThread(() -> {
            jumpLeisureSubjectInternal();
        });
    }

    public static void jumpLeisureSubjectInternal() {
        PlatformManager manager = PlatformManager.INSTANCE;
        // The SDK jump happens only when an SDK is set and the platform is one specific type.
        if (manager.sdk != null && PlatformHelper.currentPlatform() == PlatformType.OPPO) {
            manager.sdk.jumpLeisureSubject();
        }
        // The jumped flag is set on every call, even when no jump was made above.
        AdPools.sessionState().leisureSubject.jumped.set(true);
    }

}
