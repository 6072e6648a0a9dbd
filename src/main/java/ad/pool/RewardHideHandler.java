/*
 * Visitor that calls runWhenAvailable(false) on each visited GameV2Activity, the counterpart of
 * RewardShowHandler, which passes true.
 */
package ad.pool;

import app.core.common.util.CollectionUtil;

import com.obvavo.cocosplayer.component.GameV2Activity;

public final class RewardHideHandler implements CollectionUtil.Visitor {

    public static final RewardHideHandler INSTANCE = new RewardHideHandler();

    @Override
    public final void visit(Object o) {
        ((GameV2Activity) o).runWhenAvailable(false);
    }
}
