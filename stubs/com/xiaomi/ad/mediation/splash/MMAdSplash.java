// Stand-in for the mediation ad SDK's MMAdSplash (used because the real SDK is not available):
// loads and shows a full-size splash box (title, description, Skip) in the config's container,
// removes it on Skip or after DURATION_MS, and reports show/click/skip/dismiss/error.
package com.xiaomi.ad.mediation.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.AdStubSupport;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    public static final long DURATION_MS = 3000;

    private final String placementId;
    private SplashAdInteractionListener listener;
    private View view;
    private boolean destroyed;
    private final Runnable timeout = () -> finish(false);

    public MMAdSplash(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void load(MMAdConfig config, SplashAdInteractionListener l) {
        listener = l;
        AdStubSupport.load(placementId, this, e -> {
            if (l != null && !destroyed) {
                l.onError(e);
            }
        }, () -> {
            ViewGroup container = config != null ? config.container : null;
            if (destroyed || view != null) {
                return;
            }
            if (container == null && l != null) {
                l.onError(new MMAdError(-4, "no container"));
            }
            if (container == null) {
                return;
            }
            String text = (config.title != null ? config.title : "Ad " + placementId)
                    + (config.desc != null ? "\n" + config.desc : "");
            View body = AdStubSupport.body(container.getContext(), text, 0xFFFF9800,
                    () -> AdStubSupport.fire(listener, x -> x.onAdClicked()));
            view = AdStubSupport.framed(body, "Skip", () -> AdStubSupport.post(() -> finish(true)));
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            AdStubSupport.handler().postDelayed(timeout, DURATION_MS);
            if (l != null) {
                l.onAdShow();
            }
        });
    }

    /** Ends the shown splash once: removes the view, then onAdSkip or onAdDismissed. */
    private void finish(boolean skipped) {
        if (destroyed || view == null) {
            return;
        }
        AdStubSupport.handler().removeCallbacks(timeout);
        AdStubSupport.removeFromParent(view);
        view = null;
        if (listener != null && skipped) {
            listener.onAdSkip();
        } else if (listener != null) {
            listener.onAdDismissed();
        }
    }

    public void destroy() {
        AdStubSupport.runOnMain(() -> {
            destroyed = true;
            AdStubSupport.handler().removeCallbacks(timeout);
            AdStubSupport.removeFromParent(view);
            view = null;
        });
    }

    public interface SplashAdInteractionListener {
        void onAdShow();
        void onAdClicked();
        void onAdSkip();
        void onAdDismissed();
        void onError(MMAdError error);
    }
}
