package com.gamecenter.signin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import sdk.modules.channel.PlatformSdk;
import sdk.modules.cocos.callback.ExitCallback;
import sdk.modules.cocos.callback.LoginCallback;
import sdk.modules.cocos.callback.TokenCallback;
import sdk.modules.cocos.callback.UserInfoCallback;
import sdk.modules.cocos.callback.VerifiedInfoCallback;
import sdk.modules.core.util.Params;

/**
 * Stand-in for the platform's sign-in SDK (login, token, user info, real-name info, exit, the
 * leisure-zone jump), which is not available here. It signs the player in as a local guest: one
 * account id kept per install, a new token at each login. It cannot check a real name, so the
 * player is never verified. Results arrive on the main thread, as the SDK's do.
 */
public class SignInSdk implements PlatformSdk {

    public static final String TAG = "SignInSdk";
    public static final String PREFS = "sign_in_stand_in";

    public final Handler handler = new Handler(Looper.getMainLooper());
    public String openId;
    public String token;

    @Override
    public void init(Activity activity) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void login(Activity activity, Params params, LoginCallback callback) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
        String id = prefs.getString("openId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("openId", id).apply();
        }
        openId = id;
        // The token is a random UUID made on the device and never issued or checked by any server,
        // unlike the platform's sign-in, whose tokens come from its service.
        token = UUID.randomUUID().toString();
        String account = account("token", token);
        handler.post(() -> callback.onResult(0, account));
    }

    @Override
    public void getToken(Activity activity, Params params, TokenCallback callback) {
        String account = token == null ? null : account("token", token);
        handler.post(() -> callback.onResult(account == null ? -1 : 0, account == null ? "not logged in" : account));
    }

    @Override
    public void getUserInfo(Activity activity, Params params, UserInfoCallback callback) {
        String account = openId == null ? null : account("nickName", "Guest-" + openId.substring(0, 6));
        handler.post(() -> callback.onResult(account == null ? -1 : 0, account == null ? "not logged in" : account));
    }

    @Override
    public void getVerifiedInfo(VerifiedInfoCallback callback) {
        handler.post(() -> callback.onResult(-1, "not verified"));
    }

    @Override
    public void exitGame(Activity activity, ExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onExit())
                .setNegativeButton("Cancel", null)
                .show();
    }

    @Override
    public void jumpLeisureSubject() {
        Log.i(TAG, "jumpLeisureSubject: no leisure zone in the stand-in");
    }

    public String account(String key, String value) {
        try {
            return new JSONObject().put("openId", openId).put(key, value).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
