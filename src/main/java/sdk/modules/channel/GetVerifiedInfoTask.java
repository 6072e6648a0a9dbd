/*
 * A Runnable that forwards a verified-info request to the manager's platform SDK when run.
 */
package sdk.modules.channel;

import sdk.modules.cocos.callback.VerifiedInfoCallback;

public final class GetVerifiedInfoTask implements Runnable {

    public final PlatformManager manager;
    public final VerifiedInfoCallback callback;

    public GetVerifiedInfoTask(PlatformManager manager, VerifiedInfoCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // manager.sdk is read at run time and must be set by then.
        manager.sdk.getVerifiedInfo(callback);
    }
}
