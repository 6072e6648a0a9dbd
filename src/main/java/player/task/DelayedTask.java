/*
 * A Runnable, meant to be posted with a delay, that asks the game activity to show an
 * interstitial.
 */
package player.task;

import com.obvavo.cocosplayer.component.GameV2Activity;

/**
 * Shows an interstitial of any ready type once the scheduled delay has passed, while the game
 * screen is alive.
 */
public final class DelayedTask implements Runnable {

    public final GameV2Activity activity;

    public DelayedTask(GameV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A game screen destroyed before the delay ran out shows nothing.
        if (activity.isDestroyed()) {
            return;
        }
        // Which interstitial is shown, if any, is left to the activity.
        activity.showInterstitial(-1);
    }
}
