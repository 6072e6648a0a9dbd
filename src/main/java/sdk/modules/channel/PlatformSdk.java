/*
 * Sign-in, token, user info, verification and exit each answer through their own callback type.
 * init and permission results are plain calls with nothing returned.
 */
package sdk.modules.channel;

import android.app.Activity;

import sdk.modules.cocos.callback.ExitCallback;
import sdk.modules.cocos.callback.LoginCallback;
import sdk.modules.cocos.callback.TokenCallback;
import sdk.modules.cocos.callback.UserInfoCallback;
import sdk.modules.cocos.callback.VerifiedInfoCallback;
import sdk.modules.core.util.Params;

/**
 * The platform's sign-in SDK as the app calls it.
 */
public interface PlatformSdk {

    /**
     * InitTask calls this before the ad SDK starts.
     */
    void init(Activity activity);

    /**
     * Gets the system's permission result unchanged through PermissionTask.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void login(Activity activity, Params params, LoginCallback callback);

    void getToken(Activity activity, Params params, TokenCallback callback);

    void getUserInfo(Activity activity, Params params, UserInfoCallback callback);

    void getVerifiedInfo(VerifiedInfoCallback callback);

    void exitGame(Activity activity, ExitCallback callback);

    /* 跳转休闲专区 */
    void jumpLeisureSubject();
}
