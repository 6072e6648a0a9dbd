/*
 * Builds strings of script calls for CocosActivity.dispatch to evaluate in the game.
 */
package player.event;

import app.core.bridge.message.BridgeMessage;

/**
 * Events for the game script, as the script calls that dispatch runs.
 */
public final class Events {

    /* 游戏显示或收起加载中 */
    public static String loading(boolean show) {
        // For show true this gives onLoading(true).
        return "onLoading(" + show + ")";
    }

    /**
     * No ad could be shown: the game hears that none was looked at.
     */
    public static String failure() {
        return BridgeMessage.of(false).toString();
    }
}
