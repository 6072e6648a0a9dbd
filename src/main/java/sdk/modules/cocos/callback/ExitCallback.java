/*
 * Keeps the activity it is given and finishes it when onExit runs; it holds no other state and
 * does nothing else.
 */
package sdk.modules.cocos.callback;

import android.app.Activity;

/**
 * Called by the platform SDK once the player confirms leaving the game.
 */
public class ExitCallback {

    public final Activity activity;

    public ExitCallback(Activity activity) {
        this.activity = activity;
    }

    public void onExit() {
        activity.finish();
    }
}
