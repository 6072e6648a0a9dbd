/*
 * Visitor that posts BridgeMessage.of(false) to each visited object, which must be a
 * GameV2Activity or the cast throws.
 */
package ad.pool;

import app.core.bridge.message.BridgeMessage;
import app.core.common.util.CollectionUtil;

import com.obvavo.cocosplayer.component.GameV2Activity;

public final class ActivityFlagSender implements CollectionUtil.Visitor {

    public static final ActivityFlagSender INSTANCE = new ActivityFlagSender();

    @Override
    public final void visit(Object o) {
        ((GameV2Activity) o).postMessage(BridgeMessage.of(false));
    }
}
