/*
 * Unlike the other sign-in callbacks, it passes the SDK's code through unchanged, so the script
 * can see values other than 0 and -1; the data string is forwarded as given.
 */
package sdk.modules.cocos.callback;

import sdk.modules.cocos.CocosActivity;
import sdk.modules.cocos.result.CallbackResult;

/**
 * The platform SDK's real-name verification result, answered to the script's
 * onGetVerifiedInfoCallBack with the SDK's code.
 */
public class VerifiedInfoCallback {

    public final CocosActivity activity;

    public VerifiedInfoCallback(CocosActivity activity) {
        this.activity = activity;
    }

    public void onResult(int code, String data) {
        activity.sendCallback(new CallbackResult<>("onGetVerifiedInfoCallBack", code, data));
    }
}
