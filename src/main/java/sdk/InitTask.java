/*
 * Runs two initialisations in order: the platform SDK first, then the ad SDK.
 */
package sdk;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdSdk;

import ads.wrapper.manager.AdSettings;
import sdk.modules.channel.PlatformManager;

/**
 * Initialises the platform SDK, then the ad SDK with the settings' "appId"; the host hears when
 * the ad SDK is up.
 */
public final class InitTask implements Runnable {

    public final PlatformManager sdk;
    public final Activity activity;
    public final GameHost host;

    public InitTask(PlatformManager sdk, Activity activity, GameHost host) {
        this.sdk = sdk;
        this.activity = activity;
        this.host = host;
    }

    @Override
    public final void run() {
        // Needs PlatformManager's sdk to be set, since it is called without a check.
        sdk.sdk.init(activity);
        // appId comes from the shared ad settings store.
        String appId = AdSettings.getInstance().store.get("appId", "");
        MMAdSdk.init(activity.getApplicationContext(), appId, new MMAdSdk.InitListener() {
            @Override
            public void onSuccess() {
                // Only success reaches the host. On failure onAdSdkInit is never called.
                host.onAdSdkInit();
            }

            @Override
            public void onFailure(MMAdError error) {
            }
        });
    }
}
