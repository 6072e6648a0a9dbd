/*
 * Turns one login result into a fixed sequence: preload a reward video, end the activity's login
 * wait, log any failure as a loginFailed JSON event, then answer the script through the activity.
 */
package sdk.modules.cocos.callback;

import org.json.JSONException;
import org.json.JSONObject;

import ads.wrapper.manager.AdPools;
import sdk.modules.cocos.CocosActivity;
import sdk.modules.cocos.result.CallbackResult;
import sdk.modules.core.analytics.Analytics;

/**
 * The platform SDK's login result (code 0 is success). Like the bridge's fallback, it loads a reward
 * video and ends the login wait, reports a failure, and answers the script.
 */
public class LoginCallback {

    public final CocosActivity activity;

    public LoginCallback(CocosActivity activity) {
        this.activity = activity;
    }

    public void onResult(int code, String data) {
        // The reward video load and afterLogin run for every code, success or failure, before
        // anything is reported.
        AdPools.rewardVideo().load();
        activity.afterLogin();
        if (code != 0) {
            JSONObject object = new JSONObject();
            // If a put throws, the event still goes out with whatever keys were set before it.
            try {
                object.put("data", data);
                object.put("code", code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Analytics.getInstance().reportEventJson("loginFailed", object.toString());
        }
        // Any non-zero code collapses to -1 in the script's answer; the SDK's exact code survives
        // only in the loginFailed event, e.g. -1000 is logged while the script sees -1.
        activity.sendCallback(CallbackResult.create(code == 0, data));
    }
}
