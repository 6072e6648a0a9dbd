/*
 * Forwards a user info result to the script with its data unchanged and its code reduced to 0 for
 * success or -1 for any other value.
 */
package sdk.modules.cocos.callback;

import sdk.modules.cocos.CocosActivity;
import sdk.modules.cocos.result.CallbackResult;

/**
 * The platform SDK's user info result (code 0 is success), answered to the script.
 */
public class UserInfoCallback {

    public final CocosActivity activity;

    public UserInfoCallback(CocosActivity activity) {
        this.activity = activity;
    }

    public void onResult(int code, String data) {
        activity.sendCallback(CallbackResult.create(code == 0, data));
    }
}
