package ad.pool;

import app.core.common.util.TimeUtil;
import app.core.common.util.function.Mapper;

public final class ExpiredAdFilter implements Mapper {

    public static final ExpiredAdFilter INSTANCE = new ExpiredAdFilter();

    // Passes the value on only once more than that many minutes have gone by
    @Override
    public final Object apply(Object o) {
        Long minutes = (Long) o;
        // Example: 5 minutes gives null until 300000 ms after TimeUtil.getStartTime, then returns
        // 5.
        return System.currentTimeMillis() - TimeUtil.getStartTime() <= minutes.longValue() * 60L * 1000L ? null : minutes;
    }
}
