/*
 * Visitor run when an interstitial is dismissed. It posts an onLookedCallBack message carrying
 * true and "inters" to each GameV2Activity, then schedules that activity's preloadAds 1500 ms
 * later through MainThread.postDelayed.
 */
package ad.pool;

import app.core.bridge.message.BridgeMessage;
import app.core.common.util.CollectionUtil;
import common.util.MainThread;

import com.obvavo.cocosplayer.component.GameV2Activity;

public final class InterstitialShownHandler implements CollectionUtil.Visitor {

    public static final InterstitialShownHandler INSTANCE = new InterstitialShownHandler();

    @Override
    public final void visit(Object o) {
        GameV2Activity activity = (GameV2Activity) o;
        activity.postMessage(new BridgeMessage<>("onLookedCallBack", true, "inters"));
        MainThread.postDelayed(() -> activity.preloadAds(), 1500L);
    }
}
