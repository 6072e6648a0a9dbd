/*
 * A Runnable that sends one result message to the game through the activity's bridge.
 */
package player.task;

import com.obvavo.cocosplayer.component.GameV2Activity;

import app.core.bridge.message.BridgeMessage;

/**
 * Tells the game whether the reward video was watched to its reward.
 */
public final class AvailableTask implements Runnable {

    public final GameV2Activity activity;
    public final boolean available;

    public AvailableTask(GameV2Activity activity, boolean available) {
        this.activity = activity;
        this.available = available;
    }

    @Override
    public final void run() {
        // The game script gets onLookedCallBack with the flag and the tag "reward".
        activity.postMessage(new BridgeMessage<>("onLookedCallBack", available, "reward"));
    }
}
