/*
 * A Runnable that holds a login request and forwards it, when run, to the platform SDK held by the
 * manager.
 */
package sdk.modules.channel;

import android.app.Activity;

import sdk.modules.cocos.callback.LoginCallback;
import sdk.modules.core.util.Params;

public final class LoginTask implements Runnable {

    public final PlatformManager manager;
    public final Activity activity;
    public final Params params;
    public final LoginCallback callback;

    public LoginTask(PlatformManager manager, Activity activity, Params params, LoginCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // manager.sdk is read at run time, so an SDK set after the task was built is the one used.
        manager.sdk.login(activity, params, callback);
    }
}
