/*
 * Every message to the game, whether a raw event, a BridgeMessage or a CallbackResult, ends up as
 * script text that dispatch hands to the engine's script bridge. onCreate registers the activity
 * with FunctionBridgeContainer. gameOver reports an analytics event, and shock vibrates the
 * device.
 */
package sdk.modules.cocos;

import android.app.Activity;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.obvavo.cocosplayer.bridge.FunctionBridgeContainer;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import app.core.bridge.message.BridgeMessage;
import player.event.Events;
import sdk.modules.cocos.result.CallbackResult;
import sdk.modules.core.analytics.Analytics;
import sdk.modules.core.dialog.FeedbackDialog;
import sdk.modules.core.util.Params;

/**
 * Base of the game screen: what the bridges ask of it, and the way to the game script, which all
 * goes through the engine's script bridge.
 */
public class CocosActivity extends Activity {

    public FeedbackDialog feedbackDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, once for each created activity.
        FunctionBridgeContainer.init(this);
    }

    /* 振动 */
    public void shock(int millSec, int amplitude) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // createOneShot needs a positive duration and an amplitude from 1 to 255 or
        // VibrationEffect.DEFAULT_AMPLITUDE; other values throw IllegalArgumentException.
        vibrator.vibrate(VibrationEffect.createOneShot(millSec, amplitude));
    }

    public void gameOver(String gameName, long time) {
        Params params = new Params();
        params.map.put("game", gameName);
        // Reported as the "game_over" event, with the name and the time as a long.
        params.map.put("time", time);
        Analytics.getInstance().reportEvent("game_over", params);
    }

    /* 执行一段游戏脚本 */
    public void dispatch(String event) {
        // The string is run as script exactly as given, with no escaping, so it must be a valid
        // script call.
        Cocos2dxJavascriptJavaBridge.evalString(event);
    }

    public void postMessage(BridgeMessage<?> message) {
        // A message's toString is the script call that gets run.
        dispatch(message.toString());
    }

    public void sendCallback(CallbackResult<?> result) {
        dispatch(result.toString());
    }

    /* 登录期间游戏显示加载中 */
    public void beforeLogin() {
        // Sends onLoading(true); afterLogin sends onLoading(false).
        dispatch(Events.loading(true));
    }

    public void afterLogin() {
        dispatch(Events.loading(false));
    }
}
