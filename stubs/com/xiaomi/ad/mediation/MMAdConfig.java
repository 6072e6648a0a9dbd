// Stand-in for the mediation ad SDK's MMAdConfig (used because the real SDK is not available):
// a plain holder for the container and texts an ad request uses.
package com.xiaomi.ad.mediation;

import android.view.ViewGroup;

public class MMAdConfig {
    public ViewGroup container;
    public String title;
    public String desc;

    public MMAdConfig() {
    }
}
