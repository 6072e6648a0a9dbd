// Stand-in for the mediation ad SDK's MMFeedAd (used because the real SDK is not available):
// reports clicks on the views the app registers for it.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.AdStubSupport;
import com.xiaomi.ad.mediation.MMAdConfig;

import java.util.ArrayList;
import java.util.List;

public class MMFeedAd {
    private final String placementId;
    private final MMAdConfig config;
    private final List<View> registered = new ArrayList<>();

    MMFeedAd(String placementId, MMAdConfig config) {
        this.placementId = placementId;
        this.config = config;
    }

    public void registerView(Context context, ViewGroup container, List<View> clickViews,
            FeedAdInteractionListener listener) {
        if (clickViews != null) {
            for (View v : clickViews) {
                if (v != null) {
                    v.setOnClickListener(x -> AdStubSupport.fire(listener, l -> l.onAdClicked(this)));
                    registered.add(v);
                }
            }
        }
        AdStubSupport.fire(listener, l -> l.onAdShown(this));
    }

    public void destroy() {
        for (View v : registered) {
            v.setOnClickListener(null);
        }
        registered.clear();
    }

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);
        void onAdClicked(MMFeedAd ad);
    }
}
