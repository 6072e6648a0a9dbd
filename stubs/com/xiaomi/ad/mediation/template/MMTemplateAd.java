// Stand-in for the mediation ad SDK's MMTemplateAd (used because the real SDK is not available):
// shows a coloured "Ad" box with a close button in the config's container; reports show/click/dismiss.
package com.xiaomi.ad.mediation.template;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.AdStubSupport;
import com.xiaomi.ad.mediation.MMAdConfig;

public class MMTemplateAd {
    private final String placementId;
    private final MMAdConfig config;
    private View view;
    private boolean destroyed;

    MMTemplateAd(String placementId, MMAdConfig config) {
        this.placementId = placementId;
        this.config = config != null ? config : new MMAdConfig();
    }

    public void showAd(TemplateAdInteractionListener listener) {
        ViewGroup container = config.container;
        AdStubSupport.runOnMain(() -> {
            if (destroyed || container == null) {
                return;
            }
            AdStubSupport.removeFromParent(view);
            View body = AdStubSupport.body(container.getContext(), "Ad " + placementId, 0xFF009688,
                    () -> AdStubSupport.fire(listener, l -> l.onAdClicked()));
            view = AdStubSupport.framed(body, "\u00d7", () -> {
                AdStubSupport.removeFromParent(view);
                view = null;
                AdStubSupport.fire(listener, l -> l.onAdDismissed());
            });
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

    public interface TemplateAdInteractionListener {
        void onAdShow();
        void onAdClicked();
        void onAdDismissed();
    }
}
