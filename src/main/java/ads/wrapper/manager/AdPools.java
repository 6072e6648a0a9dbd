/*
 * A static registry of the app's ad pools. init fills each pool with one wrapper per configured
 * unit, weighted by the unit's ecpm, and turns auto-load on. The accessors hand the same pool
 * objects to the rest of the app, and ReleaseTask empties them when the screen goes. Several ad
 * types can feed one pool, as both kinds of native interstitial feed nativeVideoPool.
 */
package ads.wrapper.manager;

import android.app.Activity;

import ad.pool.BannerPool;
import ad.pool.HeightPool;
import ad.pool.InterstitialPool;
import ad.pool.NativePool;
import ad.pool.NativeVideoPool;
import ad.pool.RewardVideoPool;
import ad.pool.SplashPool;
import ads.wrapper.AdType;
import ads.wrapper.BannerAd;
import ads.wrapper.InterstitialAd;
import ads.wrapper.NativeAd;
import ads.wrapper.RewardVideoAd;
import common.util.AdUnit;
import platform.banner.BannerAdImpl;

/**
 * The app's ad pools, filled from the settings' units when the ad SDK is initialised.
 */
public final class AdPools {

    /**
     * The fields are package-visible so that ReleaseTask can reach them directly.
     */
    static final BannerPool bannerPool = new BannerPool();
    static final HeightPool banner = new HeightPool();
    static final InterstitialPool interstitialPool = new InterstitialPool();
    static final NativePool nativePool = new NativePool();
    static final NativeVideoPool nativeVideoPool = new NativeVideoPool();
    static final RewardVideoPool rewardVideo = new RewardVideoPool();
    static final SplashPool splashPool = new SplashPool();
    static final SessionState sessionState = new SessionState();

    /**
     * Builds every pool from the settings' units through the wrappers, with auto-load on. Banners
     * start loading at once, and BannerPool shows each as it loads.
     */
    public static void init(Activity activity) {
        AdSettings settings = AdSettings.getInstance();
        // This is an empty list when the settings lack the type or were never read, and the pool
        // then stays empty.
        for (AdUnit unit : settings.getConfig(AdType.BANNER_AD)) {
            BannerAd ad = new BannerAd(activity, unit);
            bannerPool.addAd(ad, unit.ecpm);
            // The cast matches AdApiFactory, whose createBannerAdApi returns a BannerAdImpl.
            BannerAdImpl impl = (BannerAdImpl) ad.adApi;
            // The listener goes in through the builder before loadAd, because the load callbacks
            // report to it.
            impl.loadAd(impl.builder.setListener(bannerPool.listener).build());
        }
        for (AdUnit unit : settings.getConfig(AdType.NATIVE_BANNER_AD)) {
            // Unlike banners, nothing is loaded in this loop; HeightPool.show starts loads when it
            // finds no ready ad.
            banner.addAd(new NativeAd(activity, unit), unit.ecpm);
        }
        for (AdUnit unit : settings.getConfig(AdType.NATIVE_AD)) {
            nativePool.addAd(new NativeAd(activity, unit), unit.ecpm);
        }
        for (AdType type : new AdType[]{AdType.NATIVE_INTERS_AD, AdType.NATIVE_INTERS_VIDEO_AD}) {
            for (AdUnit unit : settings.getConfig(type)) {
                nativeVideoPool.addAd(new NativeAd(activity, unit), unit.ecpm);
            }
        }
        for (AdType type : new AdType[]{AdType.INTERSTITIAL_AD, AdType.INTERSTITIAL_VIDEO_AD}) {
            for (AdUnit unit : settings.getConfig(type)) {
                interstitialPool.addAd(new InterstitialAd(activity, unit), unit.ecpm);
            }
        }
        for (AdUnit unit : settings.getConfig(AdType.REWARD_VIDEO_AD)) {
            rewardVideo.addAd(new RewardVideoAd(activity, unit), unit.ecpm);
        }
        // Turned on after every pool is filled; splashPool is neither filled nor set to auto-load
        // here.
        bannerPool.setAutoLoad(true);
        banner.setAutoLoad(true);
        interstitialPool.setAutoLoad(true);
        nativePool.setAutoLoad(true);
        nativeVideoPool.setAutoLoad(true);
        rewardVideo.setAutoLoad(true);
    }

    public static BannerPool bannerPool() {
        return bannerPool;
    }

    /* 按高度显示的原生横幅 */
    public static HeightPool banner() {
        return banner;
    }

    public static InterstitialPool interstitialPool() {
        return interstitialPool;
    }

    public static NativePool nativePool() {
        return nativePool;
    }

    /* 原生插屏 */
    public static NativeVideoPool nativeVideoPool() {
        return nativeVideoPool;
    }

    public static RewardVideoPool rewardVideo() {
        return rewardVideo;
    }

    public static SplashPool splashPool() {
        return splashPool;
    }

    public static SessionState sessionState() {
        return sessionState;
    }
}
