// Stand-in for the mediation ad SDK's MMAdSdk (used because the real SDK is not available):
// checks the app id, marks the SDK initialised and reports the result asynchronously.
package com.xiaomi.ad.mediation;

import android.content.Context;

public final class MMAdSdk {
    private static volatile boolean sInitialized;

    private MMAdSdk() {
    }

    public static void init(Context context, String appId, InitListener listener) {
        boolean ok = appId != null && !appId.isEmpty();
        sInitialized |= ok;
        AdStubSupport.fire(listener, l -> {
            if (ok) {
                l.onSuccess();
            } else {
                l.onFailure(new MMAdError(-2, "empty app id"));
            }
        });
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public interface InitListener {
        void onSuccess();
        void onFailure(MMAdError error);
    }
}
