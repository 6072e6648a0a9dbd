/*
 * Visitor that posts BridgeMessage.of(false) to each visited GameV2Activity; InterstitialPool
 * applies it to its listeners when an interstitial fails to load.
 */
package ad.pool;

import app.core.bridge.message.BridgeMessage;
import app.core.common.util.CollectionUtil;

import com.obvavo.cocosplayer.component.GameV2Activity;

public final class InterstitialFlagSender implements CollectionUtil.Visitor {

    public static final InterstitialFlagSender INSTANCE = new InterstitialFlagSender();

    @Override
    public final void visit(Object o) {
        ((GameV2Activity) o).postMessage(BridgeMessage.of(false));
    }
}
