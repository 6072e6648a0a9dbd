/*
 * Visitor that schedules preloadNativeAds on each visited GameV2Activity through
 * MainThread.postDelayed, 1500 ms later instead of at once.
 */
package ad.pool;

import app.core.common.util.CollectionUtil;
import common.util.MainThread;

import com.obvavo.cocosplayer.component.GameV2Activity;

public final class DelayedActivityRefresher implements CollectionUtil.Visitor {

    public static final DelayedActivityRefresher INSTANCE = new DelayedActivityRefresher();

    @Override
    public final void visit(Object o) {
        MainThread.postDelayed(((GameV2Activity) o)::preloadNativeAds, 1500L);
    }
}
