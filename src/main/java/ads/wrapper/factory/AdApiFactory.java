/*
 * Maps each wrapper type to its platform class. Every create call builds a new implementation from
 * the activity, the unit and the wrapper, so the implementation can report back through that
 * wrapper. Callers see only the api interface; AdPools casts the banner one back to BannerAdImpl.
 */
package ads.wrapper.factory;

import android.app.Activity;

import ads.wrapper.BannerAd;
import ads.wrapper.InterstitialAd;
import ads.wrapper.NativeAd;
import ads.wrapper.RewardVideoAd;
import ads.wrapper.SelfRenderAd;
import ads.wrapper.api.BannerAdApi;
import ads.wrapper.api.InterstitialAdApi;
import ads.wrapper.api.NativeAdApi;
import ads.wrapper.api.RewardVideoAdApi;
import ads.wrapper.api.SelfRenderAdApi;
import common.util.AdUnit;
import platform.banner.BannerAdImpl;
import platform.interstitial.InterstitialAdImpl;
import platform.nativead.NativeAdImpl;
import platform.reward.RewardVideoAdImpl;
import platform.selfrender.SelfRenderAdImpl;

/**
 * The platform's factory: gives each wrapper its platform implementation.
 */
public final class AdApiFactory {

    public static final AdApiFactory INSTANCE = new AdApiFactory();

    /**
     * The activity is ignored; every caller gets the same instance.
     */
    public static AdApiFactory get(Activity activity) {
        return INSTANCE;
    }

    public BannerAdApi createBannerAdApi(Activity activity, AdUnit unit, BannerAd ad) {
        // A new object on each call; nothing is cached, so each wrapper owns its own
        // implementation.
        return new BannerAdImpl(activity, unit, ad);
    }

    public InterstitialAdApi createInterstitialAdApi(Activity activity, AdUnit unit, InterstitialAd ad) {
        return new InterstitialAdImpl(activity, unit, ad);
    }

    public NativeAdApi createNativeAdApi(Activity activity, AdUnit unit, NativeAd ad) {
        return new NativeAdImpl(activity, unit, ad);
    }

    public RewardVideoAdApi createRewardVideoAdApi(Activity activity, AdUnit unit, RewardVideoAd ad) {
        return new RewardVideoAdImpl(activity, unit, ad);
    }

    public SelfRenderAdApi createSelfRenderAdApi(Activity activity, AdUnit unit, SelfRenderAd ad) {
        return new SelfRenderAdImpl(activity, unit, ad);
    }
}
