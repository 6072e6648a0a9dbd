/*
 * Keeps ads mapped to eCPM weights and picks a loaded one at random, each with odds proportional
 * to its weight. pickWeightedAd copies the map and keeps the loaded entries. It then lays their
 * weights end to end as [low, high) slices through RangeAssigner and draws a number below their
 * sum. The weights map, store and listener list are public, and helper visitors such as
 * PoolResetConsumer change them directly.
 */
package ad.pool;

import android.text.TextUtils;

import ads.wrapper.Ad;
import app.core.common.util.CollectionUtil;
import app.core.common.util.KeyValueStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractAdPool<T extends Ad, Listener> implements WeightedAdSet<T , Listener>{

    public static final Random random = new Random();
    public Map<T , WeightedAdSet.WeightRange> weights = new ConcurrentHashMap<>();
    public KeyValueStore store = new KeyValueStore();
    public WeightedAdSet.WeightRange totalWeight = new WeightedAdSet.WeightRange();

    public final List<Listener> listeners = new ArrayList<>();

    /**
     * Ads with a non-positive eCPM or an empty placement id are ignored without any signal.
     */
    public void addAd(T wrapper, int ecpm) {
        if (ecpm <= 0) {
            return;
        }

        if (TextUtils.isEmpty(wrapper.getPlacementId())) {
            return;
        }

        WeightedAdSet.WeightRange range = new WeightedAdSet.WeightRange(ecpm);
        this.weights.put(wrapper, range);
        this.totalWeight.weight += ecpm;
    }

    public boolean hasReadyAd() {
        Set<T> fork = new HashSet<>(this.weights.keySet()); // 先复制一份被「过滤」的广告池…
        CollectionUtil.filter(fork, Ad::isLoaded); // 并将里面的「尚未加载出来的广告」进行「移除」操作...
        return fork.size() > 0; // 判断剩下的广告池里，是否有可用广告？
    }

    public void setAutoLoad(boolean isAutoLoad) {
        this.store.map.put("auto_load", isAutoLoad);
    }

    public void clearAll() {
        CollectionUtil.forEach(weights.keySet(), new PoolResetConsumer(this));
    }

    public T pickAd() {
        return pickWeightedAd(this.weights);
    }

    public T pickWeightedAd(Map<T, WeightRange> weights) {
        // The copy holds the pool's own WeightRange objects, so the slices assigned below are also
        // written into this.weights.
        Map<T, WeightRange> candidates = new ConcurrentHashMap<>(weights);
        CollectionUtil.filterEntries(candidates, ReadyAdFilter.INSTANCE);

        if (candidates.size() <= 0) {
            return null; // Nah,什么都炸不出~
        }

        AtomicInteger nextLow = new AtomicInteger();
        CollectionUtil.forEach(candidates.values(), new RangeAssigner(nextLow));

        // nextLow ends as the sum of the candidate weights, which is positive when every weight
        // came through addAd. Weights 30 and 70 give slices [0,30) and [30,100), so a draw of 45
        // picks the second ad.
        int target = random.nextInt(nextLow.get());

        Iterator<Map.Entry<T, WeightedAdSet.WeightRange>> entries = candidates.entrySet().iterator();

        while (entries.hasNext()) {
            Map.Entry<T, WeightedAdSet.WeightRange> entry = entries.next();

            if (entry.getValue().inRange(target)) {
                return entry.getKey();
            }
        }

        // Reached only if no slice contains the target, in which case the first candidate is
        // returned.
        return CollectionUtil.first(candidates.keySet());
    }

    public boolean isAutoLoad() {
        return this.store.get("auto_load", false);
    }
}
