// Stand-in for the mediation ad SDK's MMBannerAd (used because the real SDK is not available):
// shows a coloured "Ad" box in the config's container and reports show/click.
package com.xiaomi.ad.mediation.banner;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.AdStubSupport;
import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    private final String placementId;
    private final MMAdConfig config;
    private View view;
    private boolean destroyed;

    MMBannerAd(String placementId, MMAdConfig config) {
        this.placementId = placementId;
        this.config = config != null ? config : new MMAdConfig();
    }

    public void show(AdBannerActionListener listener) {
        ViewGroup container = config.container;
        AdStubSupport.runOnMain(() -> {
            if (destroyed || container == null || view != null) {
                return;
            }
            // The banner here is a plain coloured text view built on the device, where the
            // mediation SDK would show the ad it downloaded.
            view = AdStubSupport.body(container.getContext(), "Ad " + placementId, 0xFF3F51B5,
                    () -> AdStubSupport.fire(listener, l -> l.onAdClicked()));
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            AdStubSupport.fire(listener, l -> l.onAdShow());
        });
    }

    public void destroy() {
        AdStubSupport.runOnMain(() -> {
            destroyed = true;
            AdStubSupport.removeFromParent(view);
            view = null;
        });
    }

    public interface AdBannerActionListener {
        void onAdShow();
        void onAdClicked();
        void onAdDismissed();
    }
}
