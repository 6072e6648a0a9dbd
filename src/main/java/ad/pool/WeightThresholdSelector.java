/*
 * Mapper that takes a map of ads to WeightRange and returns the first key whose [low, high) range
 * contains the fixed target. When none does, it returns CollectionUtil.first of the key set. The
 * ranges must already have their low and high assigned.
 */
package ad.pool;

import app.core.common.util.CollectionUtil;
import app.core.common.util.function.Mapper;

import java.util.Map;

public final class WeightThresholdSelector implements Mapper {
    public final int target;

    public WeightThresholdSelector(int target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object o) {
        Map<?, ?> weightedAds = (Map<?, ?>) o;

        for (Map.Entry<?, ?> pair : weightedAds.entrySet()) {
            if (((WeightedAdSet.WeightRange) pair.getValue()).inRange(this.target)) {
                return pair.getKey();
            }
        }

        return CollectionUtil.first(weightedAds.keySet());
    }
}
