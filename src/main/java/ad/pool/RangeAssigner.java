package ad.pool;

import app.core.common.util.CollectionUtil;

import java.util.concurrent.atomic.AtomicInteger;

public final class RangeAssigner implements CollectionUtil.Visitor {

    public final AtomicInteger counter;

    public RangeAssigner(AtomicInteger counter) {
        this.counter = counter;
    }

    // Gives each range the next slice [low, low + weight) of the running total
    @Override
    public final void visit(Object o) {
        WeightedAdSet.WeightRange range = (WeightedAdSet.WeightRange) o;
        // Example: weights 3 then 5 give [0,3) and [3,8), and the counter ends at 8, the total.
        range.low = this.counter.get();
        range.high = this.counter.addAndGet(range.weight);
    }
}
