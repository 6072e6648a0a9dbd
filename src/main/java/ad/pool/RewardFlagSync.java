/*
 * Visitor that passes the RewardVideoPool's rewardAvailable value to runWhenAvailable on each
 * visited GameV2Activity, reading the value at visit time.
 */
package ad.pool;

import app.core.common.util.CollectionUtil;

import com.obvavo.cocosplayer.component.GameV2Activity;

public final class RewardFlagSync implements CollectionUtil.Visitor {

    public final RewardVideoPool owner;

    public RewardFlagSync(RewardVideoPool owner) {
        this.owner = owner;
    }

    @Override
    public final void visit(Object o) {
        ((GameV2Activity) o).runWhenAvailable(this.owner.rewardAvailable);
    }
}
