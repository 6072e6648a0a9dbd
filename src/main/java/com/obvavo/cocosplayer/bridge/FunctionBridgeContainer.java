/*
 * Gives static entry points, marked @Keep, that forward toast, web page, feedback, shock and
 * analytics requests to one CocosActivity registered by init. UI work is posted with runOnUiThread
 * to public worker methods. queryCollectionGameSwitch posts a task through MainThread, and
 * gameOverEvent runs on the caller's thread. The feedback dialog is cached on the activity itself,
 * so repeated requests reuse one instance.
 */
package com.obvavo.cocosplayer.bridge;

import android.annotation.SuppressLint;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.obvavo.core.component.WebViewActivity;

import sdk.modules.cocos.CocosActivity;
import sdk.modules.cocos.QueryCollectionSwitchTask;
import sdk.modules.core.PlatformHelper;
import sdk.modules.core.analytics.Analytics;
import sdk.modules.core.analytics.EventLogger;
import sdk.modules.core.dialog.FeedbackDialog;
import sdk.modules.core.util.Params;
import common.util.MainThread;
import sdk.modules.platform.PlatformType;

@Keep
public class FunctionBridgeContainer {

    /**
     * Null until init, and methods that call into it before then throw NullPointerException. The
     * lint warning about keeping an activity in a static field is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static CocosActivity sCocosActivity;

    public static void init(CocosActivity activity) {
        sCocosActivity = activity;
    }

    public static void queryCollectionGameSwitch() {
        // Posted through MainThread rather than runOnUiThread; the task receives the activity
        // itself.
        MainThread.post(new QueryCollectionSwitchTask(sCocosActivity));
    }

    public static void showToast(String text) {
        sCocosActivity.runOnUiThread(() -> showToastMessage(text));
    }

    public static void showToastMessage(String text) {
        Toast.makeText(sCocosActivity, text, Toast.LENGTH_LONG).show();
    }
    
    public static void showUserAgreement() {
        sCocosActivity.runOnUiThread(() -> openUserAgreement());
    }
    
    public static void openUserAgreement() {
        String url = "http://www.example/agree/user_agreement.html";
        String title = "用户协议";
        WebViewActivity.open(sCocosActivity, url, title);
    }

    public static void showFeedback() {
        sCocosActivity.runOnUiThread(() -> showFeedbackDialog());
    }

    public static void showFeedbackDialog() {
        PlatformType platformType = PlatformHelper.currentPlatform();
        // This one platform type gets no feedback dialog at all.
        if (platformType == PlatformType.XIAOMI) { // 小米
            return;
        }

        // Created on first use and stored on the activity, so later calls show the same dialog
        // again.
        if (sCocosActivity.feedbackDialog == null) {
            sCocosActivity.feedbackDialog = new FeedbackDialog(sCocosActivity);
        }
        sCocosActivity.feedbackDialog.show();
    }

    public static void showPrivacyPolicy() {
        sCocosActivity.runOnUiThread(() -> openPrivacyPolicy());
    }

    public static void openPrivacyPolicy() {
        String url = "https://oss.example/policy/yszc.html";
        String title = "隐私政策";
        WebViewActivity.open(sCocosActivity, url, title);
    }

    public static void shock(int millSec, int amplitude) {
        sCocosActivity.runOnUiThread(() -> {
            sCocosActivity.shock(millSec, amplitude);
        });
    }

    public static void gameOverEvent(String gameName, long time) {
        // Runs on the caller's thread, with no UI-thread hop.
        sCocosActivity.gameOver(gameName, time);
    }

    public static void enterGameEvent(String gameName) {
        // Does not touch sCocosActivity, so it works even before init.
        EventLogger logger = Analytics.getInstance();
        Params params = new Params();
        params.map.put("game", gameName);
        logger.reportEvent("inter_game", params);
    }

    public static String queryPlatform() {
        return PlatformHelper.currentPlatform().value;
    }

}
