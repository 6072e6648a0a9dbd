/*
 * Visitor that calls runWhenAvailable(true) on each visited GameV2Activity; RewardHideHandler does
 * the same with false.
 */
package ad.pool;

import app.core.common.util.CollectionUtil;

import com.obvavo.cocosplayer.component.GameV2Activity;

public final class RewardShowHandler implements CollectionUtil.Visitor {

    public static final RewardShowHandler INSTANCE = new RewardShowHandler();

    @Override
    public final void visit(Object o) {
        ((GameV2Activity) o).runWhenAvailable(true);
    }
}
