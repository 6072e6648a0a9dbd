/*
 * A Runnable that carries one permission result to the platform SDK when it runs.
 */
package sdk;

import sdk.modules.channel.PlatformManager;

/**
 * Hands permission results to the platform SDK.
 */
public final class PermissionTask implements Runnable {

    public final PlatformManager sdk;
    public final int requestCode;
    public final String[] permissions;
    public final int[] grantResults;

    public PermissionTask(PlatformManager sdk, int requestCode, String[] permissions, int[] grantResults) {
        this.sdk = sdk;
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    @Override
    public final void run() {
        // The arrays are handed on as the same references the constructor got, and manager.sdk is
        // read only now.
        sdk.sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
