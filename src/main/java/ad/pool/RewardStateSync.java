/*
 * Visitor that hands each visited GameV2Activity the rewardAvailable value found through the
 * Owner's outer field, read fresh on every visit.
 */
package ad.pool;

import app.core.common.util.CollectionUtil;

import com.obvavo.cocosplayer.component.GameV2Activity;

public final class RewardStateSync implements CollectionUtil.Visitor {

    public final RewardVideoPool.Owner owner;

    public RewardStateSync(RewardVideoPool.Owner owner) {
        this.owner = owner;
    }

    @Override
    public final void visit(Object o) {
        ((GameV2Activity) o).runWhenAvailable(this.owner.outer.rewardAvailable);
    }
}
