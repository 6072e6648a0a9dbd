/*
 * A Runnable that holds a user-info request and forwards it, when run, to the platform SDK held by
 * the manager.
 */
package sdk.modules.channel;

import android.app.Activity;

import sdk.modules.cocos.callback.UserInfoCallback;
import sdk.modules.core.util.Params;

public final class GetUserInfoTask implements Runnable {

    public final PlatformManager manager;
    public final Activity activity;
    public final Params params;
    public final UserInfoCallback callback;

    public GetUserInfoTask(PlatformManager manager, Activity activity, Params params, UserInfoCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // manager.sdk is read only now, so it must be set by the time the task runs, not when it
        // is built.
        manager.sdk.getUserInfo(activity, params, callback);
    }
}
