/*
 * A Runnable that removes every child view from the container it was built with; post it, as with
 * MainThread.post, so the views change on the main thread.
 */
package ad.pool;

import com.obvavo.ads.SelfRenderAdContainer;

/**
 * Empties a render container.
 */
public final class ContainerTask implements Runnable {

    public final SelfRenderAdContainer container;

    public ContainerTask(SelfRenderAdContainer container) {
        this.container = container;
    }

    @Override
    public final void run() {
        this.container.removeAllViews();
    }
}
