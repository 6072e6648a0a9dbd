/*
 * A Runnable that reads the collection-game switch from the ad settings and posts it to the game
 * as onCollectionGameSwitch.
 */
package sdk.modules.cocos;

import ads.wrapper.manager.AdSettings;
import app.core.bridge.message.BridgeMessage;

/**
 * Tells the game whether the collection-game switch of the settings is on.
 */
public final class QueryCollectionSwitchTask implements Runnable {

    public final CocosActivity activity;

    public QueryCollectionSwitchTask(CocosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A missing setting counts as off.
        boolean on = AdSettings.getInstance().store.get("collectionGameSwitch", Boolean.FALSE);
        activity.postMessage(new BridgeMessage<>("onCollectionGameSwitch", on, ""));
    }
}
