/*
 * Native ad wrapper over a NativeAdApi from the activity's AdApiFactory. Loading runs through
 * preload or loadAdWithConfig. Callers tune the display on getBuilder() (layout params, timeout)
 * and then call showAd. isLoaded and isShow go through the API interface; every other method casts
 * to NativeAdImpl.
 */
package ads.wrapper;

import android.app.Activity;
import android.widget.FrameLayout;

import ads.wrapper.api.NativeAdApi;
import ads.wrapper.factory.AdApiFactory;
import ads.wrapper.listener.NativeAdListener;

import common.util.AdUnit;
import platform.nativead.NativeAdImpl;

public class NativeAd implements NativeAdBase {

    public NativeAdApi adApi;

    public NativeAd(Activity activity, AdUnit adUnit) {
        this.adApi = AdApiFactory.get(activity)
                .createNativeAdApi(activity, adUnit, this);
    }

    @Override
    public boolean isLoaded() {
        return adApi.isLoaded();
    }

    @Override
    public void show() {
        ((NativeAdImpl) adApi).show();
    }

    /**
     * Returns the implementation's own builder field. GameV2Activity sets layout and timeout on it
     * right before calling showAd.
     */
    public NativeAdBuilder getBuilder() {
        return ((NativeAdImpl) adApi).builder;
    }

    /* 预加载 */
    public void preload() {
        ((NativeAdImpl) adApi).preload();
    }

    /* 加载广告 */
    public void loadAdWithConfig(Ad.LoadConfig cfg) {
        // The config is passed straight to the implementation; this wrapper adds no checks.
        NativeAdImpl impl = (NativeAdImpl) adApi;
        impl.loadAd(cfg);
    }

    /* 显示广告 */
    public void showAd() {
        NativeAdImpl impl = (NativeAdImpl) adApi;
        impl.showAd();
    }

    @Override
    public AdType getAdType() {
        return ((NativeAdImpl) adApi).getAdType();
    }

    @Override
    public String getPlacementId() {
        return ((NativeAdImpl) adApi).getPlacementId();
    }

    @Override
    public boolean isShow() {
        return adApi.isShow();
    }

    public interface NativeAdConfig extends Ad.LoadConfig {

    }

    public interface NativeAdBuilder {

        /* 设置广告回调 */
        NativeAdBuilder setListener(NativeAdListener listener);

        /* 设置广告布局参数 */
        NativeAdBuilder setLayoutParams(FrameLayout.LayoutParams lps);

        NativeAdBuilder setTimeout(int timeout);

        /* 构建一个广告实体 */
        NativeAdConfig build();
    }

    @Override
    public void destroy() {
        ((NativeAdImpl) adApi).destroy();
    }
}
