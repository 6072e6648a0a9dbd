/*
 * A Runnable that holds a token request and forwards it, when run, to the platform SDK held by the
 * manager.
 */
package sdk.modules.channel;

import android.app.Activity;

import sdk.modules.cocos.callback.TokenCallback;
import sdk.modules.core.util.Params;

public final class GetTokenTask implements Runnable {

    public final PlatformManager manager;
    public final Activity activity;
    public final Params params;
    public final TokenCallback callback;

    public GetTokenTask(PlatformManager manager, Activity activity, Params params, TokenCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // manager.sdk is read at run time, not at construction, so an SDK set after the task was
        // built is the one used.
        manager.sdk.getToken(activity, params, callback);
    }
}
