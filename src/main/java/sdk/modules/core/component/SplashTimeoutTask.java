/*
 * Holds the splash activity and, when run, decides the hand-off from that activity's own intent,
 * so the task needs no state of its own.
 */
package sdk.modules.core.component;

import android.app.Activity;
import android.content.Intent;

import com.obvavo.cocosplayer.component.GameV2Activity;

/**
 * Ends the splash screen. When the splash was the launcher (a MAIN intent), it first opens the
 * game screen; a splash opened over the game just closes.
 */
public final class SplashTimeoutTask implements Runnable {

    public final Activity activity;

    public SplashTimeoutTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // showCompanyInfo posts one task a call; once one has ended the splash the rest do nothing.
        if (activity.isFinishing()) {
            return;
        }
        // A splash that the game opens with ad extras carries no action, so getAction returns
        // null, equals is false and no second game screen is started.
        if (Intent.ACTION_MAIN.equals(activity.getIntent().getAction())) {
            // The target is an explicit class with no extras or flags added.
            activity.startActivity(new Intent(activity, GameV2Activity.class));
        }
        // Runs on both paths, so every task that gets past the isFinishing check ends the splash.
        activity.finish();
    }
}
