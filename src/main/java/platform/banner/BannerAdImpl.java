/*
 * Connects one BannerAd wrapper to the mediation SDK's banner. The builder stores the pool
 * listener. loadAd fetches a banner into adHolder, shows it into the wrapper's view and reports
 * success, and the action listener forwards clicks. setListener must come before loadAd, because
 * every load and click callback calls listener.
 */
package platform.banner;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.banner.MMAdBanner;
import com.xiaomi.ad.mediation.banner.MMBannerAd;

import java.util.List;

import ads.wrapper.Ad;
import ads.wrapper.AdHost;
import ads.wrapper.BannerAd;
import ads.wrapper.api.BannerAdApi;
import ads.wrapper.listener.BannerAdListener;
import app.core.ads.model.AdError;
import common.util.AdUnit;

/**
 * The banner over the mediation SDK. The SDK renders the loaded banner into the BannerAd view,
 * which BannerPool puts in its container.
 */
public class BannerAdImpl extends AdHost<BannerAd, BannerAd.BannerAdConfig, MMBannerAd,
        MMBannerAd.AdBannerActionListener> implements BannerAdApi {

    public final MMAdConfig adConfig = new MMAdConfig();
    public BannerAdListener listener;

    public final BannerAd.BannerAdBuilder builder = new BannerAd.BannerAdBuilder() {
        @Override
        public BannerAd.BannerAdBuilder setListener(BannerAdListener l) {
            listener = l;
            return this;
        }

        @Override
        public BannerAd.BannerAdConfig build() {
            return new BannerAd.BannerAdConfig() {
            };
        }
    };

    public BannerAdImpl(Activity activity, AdUnit unit, BannerAd ad) {
        super(activity, unit, ad, null);
        adConfig.container = ad;
        listenerProvider.value = new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClicked() {
                // Only clicks are forwarded; show and dismiss events stop here.
                listener.onAdClicked(obvavoAd);
            }

            @Override
            public void onAdDismissed() {
            }
        };
    }

    public void loadAd(Ad.LoadConfig cfg) {
        // Each call builds a new SDK loader for this unit's placement.
        new MMAdBanner(activity, adProvider.placementId).load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                // Only the first banner in the list is kept.
                adHolder.value = ads.get(0);
                // Shown before onAdLoaded, so the listener hears of the load once the banner is
                // already rendered.
                show();
                listener.onAdLoaded(obvavoAd);
            }

            @Override
            public void onBannerAdLoadError(MMAdError error) {
                listener.onAdFailed(obvavoAd, new AdError(error.errorCode, error.errorMessage));
            }
        });
    }

    public boolean isLoaded() {
        return adHolder.isPresent();
    }

    /* 把已加载的横幅渲染进 BannerAd */
    public void show() {
        // Needs a loaded banner; on an empty holder get returns null, and this throws
        // NullPointerException.
        adHolder.get().show(listenerProvider.get());
    }

    public void destroy() {
        // A second call finds the holder empty and does nothing; afterwards isLoaded is false.
        if (adHolder.isPresent()) {
            adHolder.get().destroy();
            adHolder.value = null;
        }
    }
}
