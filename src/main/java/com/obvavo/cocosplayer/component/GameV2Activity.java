/*
 * Game activity that hosts the Cocos player and drives its ads. onCreate sets up the bridge,
 * watches system-dialog broadcasts to note when the user leaves through Home or recent apps, and
 * posts SDK init. onAdSdkInit then builds the ad pools, subscribes to the six of them and starts
 * preloading. showInterstitial and showNativeAds enforce a cool-down read from AdSettings, check
 * pool readiness and preload on a miss. onResume shows a hot-start splash after the app was left,
 * and onDestroy unsubscribes from the six pools and posts a release task.
 */
package com.obvavo.cocosplayer.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.obvavo.cocosplayer.bridge.BridgeContainer;

import ads.config.IntervalConfig;
import ads.wrapper.Ad;
import ads.wrapper.AdConfig;
import ads.wrapper.AdType;
import ads.wrapper.InterstitialAd;
import ads.wrapper.NativeAd;
import ads.wrapper.manager.AdPools;
import ads.wrapper.manager.AdSettings;
import ads.wrapper.manager.ReleaseTask;
import ad.pool.BannerPool;
import ad.pool.InterstitialLoader;
import ad.pool.InterstitialPool;
import ad.pool.NativePool;
import ad.pool.NativeVideoPool;
import ad.pool.PoolRequestBuilder;
import ad.pool.RequestBuilder;
import ad.pool.SplashPool;
import app.core.ads.cooldown.AdCoolDown;
import app.core.bridge.message.BridgeMessage;
import app.core.common.util.CollectionUtil;
import common.util.ActivityRegistry;
import common.util.Helpers;
import common.util.Holder;
import common.util.MainThread;
import sdk.modules.cocos.CocosActivity;
import player.event.Events;
import player.task.ActionKeys;
import player.task.AvailableTask;
import player.task.DelayedTask;
import sdk.modules.cocos.callback.ExitCallback;
import player.task.ExtraKeys;
import player.task.SplashLauncher;
import sdk.GameHost;
import sdk.InitTask;
import sdk.PermissionTask;
import sdk.modules.channel.PlatformManager;
import sdk.modules.channel.PlatformSdk;

import java.util.Random;

public class GameV2Activity extends CocosActivity implements GameHost, BannerPool.BannerListener, InterstitialPool.InterstitialListener, SplashPool.SplashListener, NativePool.NativeListener, NativeVideoPool.NativeVideoListener {

    /**
     * Time the app was last left (Home, recent apps or UI hidden). Zero means nothing is pending;
     * onResume resets it to zero after checking.
     */
    public long lastHomeKeyTime;
    /**
     * Format chosen by the default branch of isInterstitialReady, which showInterstitial then
     * replays by code. Null when neither pool had an ad.
     */
    public AdType showNativeAdType;
    /**
     * Posted by scheduleDelayedTask after a random delay within the default interval window.
     */
    public final Runnable delayedShowTask = new DelayedTask(this);
    /**
     * Set only at the end of onAdSdkInit, once the pools and the banner container exist.
     */
    public boolean isAdSdkReady = false;
    public BroadcastReceiver homeKeyReceiver;

    @Override
    public void onCreate(Bundle bundle) {
        /* Bridge.init */
        BridgeContainer.init(this);
        super.onCreate(bundle);

        /* 监听Home按键*/
        registerReceiver(homeKeyReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // The intent is mapped through ActionKeys.KEY and then ExtraKeys.KEY to the close
                // reason; only a non-null result is used, and it is cast to String.
                Object value = Holder.ofNullable(intent)
                        .map(ActionKeys.KEY)
                        .map(ExtraKeys.KEY)
                        .value;
                if (value != null) {
                    String reason = (String) value;
                    switch (reason) {
                        // Home and recent apps both count as leaving the app; any other reason is
                        // ignored.
                        case "homekey":
                        case "recentapps":
                            lastHomeKeyTime = System.currentTimeMillis();
                            break;
                        default:
                            break;
                    }
                }
            }

        }, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        /* 初始化SDK */
        PlatformManager sdk = PlatformManager.INSTANCE;
        // Without a platform SDK, no InitTask is posted.
        if (sdk.sdk != null) {
            MainThread.post(new InitTask(sdk, this, this));
        }
    }

    /**
     * The ad SDK is up: builds the pools, listens to them, gives BannerPool a container at the
     * bottom of the screen, opens the ad entry points of the bridge and starts loading.
     */
    @Override
    public void onAdSdkInit() {
        // The pools must exist before listeners are added and before the preload calls below read
        // their weights.
        AdPools.init(this);
        AdPools.bannerPool().listeners.add(this);
        AdPools.interstitialPool().listeners.add(this);
        AdPools.splashPool().listeners.add(this);
        AdPools.nativePool().listeners.add(this);
        AdPools.nativeVideoPool().listeners.add(this);
        AdPools.rewardVideo().listeners.add(this);
        // Starts hidden, then is added on top of the game content at full width and wrapped
        // height, pinned to the bottom. The banner pool keeps the reference.
        FrameLayout container = new FrameLayout(this);
        container.setVisibility(View.GONE);
        addContentView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        AdPools.bannerPool().container = container;
        isAdSdkReady = true;
        // Interstitial and native-video pools load first, then plain native ads, then reward
        // video.
        preloadAds();
        preloadNativeAds();
        AdPools.rewardVideo().load();
        // Arms the first timed task within the 45000 to 60000 ms window.
        scheduleDelayedTask();
    }

    /* 横幅被点击 */
    @Override
    public void onClick(Ad ad) {
        // The placement ID tells the game which banner was clicked.
        postMessage(new BridgeMessage<>("onBannerClickCallBack", true, ad.getPlacementId()));
    }

    /* 横幅被收起 */
    @Override
    public void onHide() {
        // No ad is passed to this callback, so the payload is empty.
        postMessage(new BridgeMessage<>("onBannerHideCallBack", true, ""));
    }

    /* 判断原生视频插屏、原生视屏广告、插屏广告是否有缓存可用 */
    public boolean isInterstitialReady(int typeCode) {
        boolean isReady = false;
        // Unknown codes become NATIVE_AD and so take the default branch. For example, 201 and 999
        // both pick from both pools.
        switch (AdType.fromCode(typeCode)) {
            case NATIVE_INTERS_AD:
            case NATIVE_INTERS_VIDEO_AD:
                isReady = AdPools.nativeVideoPool().hasReadyAd();
                break;
            case INTERSTITIAL_AD:
            case INTERSTITIAL_VIDEO_AD:
                isReady = AdPools.interstitialPool().hasReadyAd();
                break;
            default:
                // When both pools have an ad, one of the two types is chosen at random with equal
                // odds (nextInt(2)). With one ad, its type is used; with none, the field is
                // cleared. showInterstitial reads this choice afterwards.
                InterstitialAd interstitialAd = AdPools.interstitialPool().pickInterstitial();
                NativeAd nativeVideoAd = AdPools.nativeVideoPool().pickAd();
                if (interstitialAd != null && nativeVideoAd != null) {
                    AdType[] types = { interstitialAd.getAdType(), nativeVideoAd.getAdType() };
                    showNativeAdType = types[new Random().nextInt(types.length)];
                } else if (interstitialAd != null) {
                    showNativeAdType = interstitialAd.getAdType();
                } else if (nativeVideoAd != null) {
                    showNativeAdType = nativeVideoAd.getAdType();
                } else {
                    showNativeAdType = null;
                }
                isReady = showNativeAdType != null;
                break;
        }
        // runOnUiThread runs preloadAds at once when already on the UI thread; otherwise it posts
        // it there.
        if (!isReady) {
            this.runOnUiThread(this::preloadAds);
        }
        return isReady;
    }

    /* 预加载原生视频插屏、原生视屏广告、插屏广告 */
    public void preloadAds() {
        InterstitialPool interstitialPool = AdPools.interstitialPool();
        // Requests a load for each key in the interstitial pool's weights map; the native-video
        // pool is handled the same way below.
        CollectionUtil.forEach(interstitialPool.weights.keySet(), new InterstitialLoader(interstitialPool));
        NativeVideoPool nativeVideoPool = AdPools.nativeVideoPool();
        CollectionUtil.forEach(nativeVideoPool.weights.keySet(), new PoolRequestBuilder(nativeVideoPool));
        dispatch(Events.loading(true));
    }

    /* 预加载原生广告 */
    public void preloadNativeAds() {
        NativePool nativePool = AdPools.nativePool();
        CollectionUtil.forEach(nativePool.weights.keySet(), new RequestBuilder(nativePool));
    }

    /* 刷新原生广告 */
    public void reloadNativeAds() {
        // Same as preloadNativeAds; it exists as a separate entry point.
        preloadNativeAds();
    }

    /**
     * Runs an AvailableTask for the given flag now if the registry marks this activity ready,
     * queues it in pendingTasks if not, and drops it when the activity has no registry state.
     */
    public void runWhenAvailable(boolean set) {
        ActivityRegistry registry = ActivityRegistry.getInstance();
        AvailableTask task = new AvailableTask(this, set);
        ActivityRegistry.State state = Holder.ofNullable(registry.states.get(this)).value;
        if (state != null) {
            if (state.ready) {
                task.run();
            } else {
                state.pendingTasks.add(task);
            }
        }
    }

    /* 显示插屏 */
    public void showInterstitial(int typeCode) {
        // Cool-down: with empty AdSettings the gap is 3000 ms; otherwise it is
        // showIntersIntervalTime, default 3000. For example, a show 2000 ms after the last one
        // with a 3000 ms gap fails at once.
        long lastAdShowInterval = System.currentTimeMillis() - AdCoolDown.lastInterstitialTime;
        AdSettings settings = AdSettings.getInstance();
        if (lastAdShowInterval < (settings.isEmpty() ? 3000L : settings.getLong("showIntersIntervalTime", 3000L))) {
            dispatch(Events.failure());
            return;
        }
        // Must run before the switch, because for NATIVE_AD and unknown codes it sets the
        // showNativeAdType read in the default branch.
        if (!isInterstitialReady(typeCode)) {
            preloadAds();
            dispatch(Events.failure());
            return;
        }
        AdType type = AdType.fromCode(typeCode);
        switch (type) {
            case NATIVE_INTERS_AD:
            case NATIVE_INTERS_VIDEO_AD:
                // The pool is queried again; if it has no ad now, control falls through to the
                // failure path at the end.
                NativeAd nativeVideoAd = AdPools.nativeVideoPool().pickAd();
                if (nativeVideoAd != null) {
                    nativeVideoAd.showAd();
                    return;
                }
                break;
            case INTERSTITIAL_AD:
            case INTERSTITIAL_VIDEO_AD:
                InterstitialAd interstitialAd = AdPools.interstitialPool().pickInterstitial();
                if (interstitialAd != null) {
                    interstitialAd.showAd();
                    return;
                }
                break;
            default:
                // lastInterstitialTime is zeroed so the cool-down check passes on the recursive
                // call. A stored type with one of the four named codes, such as INTERSTITIAL_AD
                // (1000), lands in its specific case.
                if (showNativeAdType != null) {
                    AdCoolDown.lastInterstitialTime = 0L;
                    showInterstitial(showNativeAdType.code);
                    return;
                }
                // Used only when no type was stored.
                InterstitialAd ad = AdPools.interstitialPool().pickInterstitial();
                if (ad != null) {
                    ad.showAd();
                    return;
                }
                break;
        }
        // Reached when the chosen pool had no ad at show time.
        preloadAds();
        dispatch(Events.failure());
    }

    /* 显示原生广告 */
    public void showNativeAds(int top, int left, int width, int height, int timeout) {
        // Same cool-down scheme as interstitials, read from showNativeIntervalTime with 3000 ms as
        // the default.
        long lastAdShowInterval = System.currentTimeMillis() - AdCoolDown.lastNativeTime;
        AdSettings settings = AdSettings.getInstance();
        if (lastAdShowInterval < (settings.isEmpty() ? 3000L : settings.getLong("showNativeIntervalTime", 3000L))) {
            return;
        }
        NativeAd nativeAd = AdPools.nativePool().pickAd();
        int deviceWidth = getWindowManager().getDefaultDisplay().getWidth();
        int deviceHeight = getWindowManager().getDefaultDisplay().getHeight();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Inputs are in thousandths of the screen, but height follows the width-to-height ratio
        // scaled by the device width. With a 1080x1920 screen and width 900, height 300, top 100,
        // left 50, this gives width 972, height 360, topMargin 249 (130/1000*1920) and leftMargin
        // 54. A width of 0 with a positive height makes the float division infinite, which the int
        // cast turns into Integer.MAX_VALUE.
        layoutParams.width = (int) (width / 1000.0f * deviceWidth);
        layoutParams.height = (int) (height * 1.0f / width * deviceWidth);
        layoutParams.topMargin = (int) ((top + 30) / 1000.0f * deviceHeight);
        layoutParams.leftMargin = (int) (left / 1000.0f * deviceWidth);
        // With no native ad ready, only a reload is requested and nothing is shown on this call.
        if (nativeAd == null) {
            preloadNativeAds();
            return;
        }
        // The ad is taken from the pool a second time and checked for null again before use.
        nativeAd = AdPools.nativePool().pickAd();
        if (nativeAd == null) {
            return;
        }
        // Layout and timeout are set on the ad's shared builder just before showAd.
        nativeAd.getBuilder()
                .setLayoutParams(layoutParams)
                .setTimeout(timeout);
        nativeAd.showAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; Android reports a leaked receiver if
        // it stays registered after destroy.
        unregisterReceiver(homeKeyReceiver);
        // Removes this activity from each pool it joined in onAdSdkInit, so the pools stop calling
        // back into it.
        AdPools.bannerPool().listeners.remove(this);
        AdPools.interstitialPool().listeners.remove(this);
        AdPools.splashPool().listeners.remove(this);
        AdPools.nativePool().listeners.remove(this);
        AdPools.nativeVideoPool().listeners.remove(this);
        AdPools.rewardVideo().listeners.remove(this);
        MainThread.post(ReleaseTask.INSTANCE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. The platform SDK's exit flow gets an ExitCallback; without an
        // SDK, the key does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PlatformManager sdk = PlatformManager.INSTANCE;
            ExitCallback callback = new ExitCallback(this);
            PlatformSdk delegate = sdk.sdk;
            if (delegate != null) {
                delegate.exitGame(this, callback);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PlatformManager sdk = PlatformManager.INSTANCE;
        // Results are forwarded on the main thread, and only when a platform SDK is set.
        if (sdk.sdk != null) {
            MainThread.post(new PermissionTask(sdk, requestCode, permissions, grantResults));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Zero means the app was not left since the last check. Elapsed time is non-negative
        // unless the clock moved back, so nearly any return after leaving shows the hot-start
        // splash, and the stamp is then reset.
        if (lastHomeKeyTime != 0L) {
            if (System.currentTimeMillis() - lastHomeKeyTime >= 0L) {
                showHotStartSplash();
            }
            lastHomeKeyTime = 0L;
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        switch (level) {
            // A hidden UI also counts as leaving, so the next onResume shows the hot-start splash.
            case TRIM_MEMORY_UI_HIDDEN:
                lastHomeKeyTime = System.currentTimeMillis();
                break;
        }
    }

    /* 显示热启动开屏 */
    public void showHotStartSplash() {
        // Reads the hot-start splash config from AdSettings and unwraps it with Helpers.unwrap;
        // nothing is shown when no value results.
        Holder holder = Holder.ofNullable(AdSettings.getInstance().getConfig(AdType.SPLASH_HOT_START_AD))
                .map(Helpers::unwrap);
        SplashLauncher launcher = new SplashLauncher(this);
        Object config = holder.value;
        if (config != null) {
            launcher.show(config);
        }
    }

    public void scheduleDelayedTask() {
        Runnable task = this.delayedShowTask;
        IntervalConfig interval = AdConfig.defaultInterval;
        long min = interval.minIntervalMs;
        long max = interval.maxIntervalMs;
        // The delay is uniform in [min, max). With the default 45000 to 60000 ms window, a random
        // value of 0.4 gives 0.4*15000+45000 = 51000 ms.
        double random = Math.random();
        double range = max - min;
        MainThread.postDelayed(task, (long) (random * range) + min);
    }
}
