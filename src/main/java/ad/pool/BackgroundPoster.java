package ad.pool;

import app.core.common.util.CollectionUtil;
import common.util.MainThread;

import com.obvavo.ads.SelfRenderAdContainer;

public final class BackgroundPoster implements CollectionUtil.Visitor {

    public static final BackgroundPoster INSTANCE = new BackgroundPoster();

    /**
     * Hands each container's work to MainThread.post rather than running it during the iteration.
     */
    @Override
    public final void visit(Object o) {
        SelfRenderAdContainer selfRenderAdContainer = (SelfRenderAdContainer) o;
        MainThread.post(new ContainerTask(selfRenderAdContainer));
    }
}
