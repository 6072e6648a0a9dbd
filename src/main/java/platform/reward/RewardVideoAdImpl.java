/*
 * Wraps the mediation SDK's reward video behind RewardVideoAdApi. prepareLoad makes a fresh
 * request config and a fresh Listener. The SDK's answer clears requested, stores a loaded ad in
 * rewardVideoAdHolder and reports to the listener set through builder. The interaction listener in
 * listenerProvider forwards clicks and the reward, and empties the holder on close, so isLoaded
 * stays false until another load succeeds.
 */
package platform.reward;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import ads.wrapper.AdHost;
import ads.wrapper.RewardVideoAd;
import ads.wrapper.api.RewardVideoAdApi;
import ads.wrapper.listener.RewardVideoAdListener;
import app.core.ads.model.AdError;
import common.util.AdUnit;
import common.util.Holder;

/**
 * The reward video over the mediation SDK. RewardVideoLoader drives the loads; the loaded SDK ad is
 * held in rewardVideoAdHolder until it is shown and closed.
 */
public class RewardVideoAdImpl extends AdHost<RewardVideoAd, RewardVideoAd.RewardVideoAdConfig,
        MMAdRewardVideo, MMRewardVideoAd.RewardVideoAdInteractionListener> implements RewardVideoAdApi {

    public final Holder<Listener> listenerHolder = new Holder<>();
    public final Holder<MMRewardVideoAd> rewardVideoAdHolder = new Holder<>();
    /**
     * Set only by builder.setListener. Every callback calls it, so it must be set before the first
     * load.
     */
    public RewardVideoAdListener listener;
    public MMAdConfig adConfig;
    public boolean requested = false;

    /**
     * build returns an empty config, so the listener is all the builder keeps.
     */
    public final RewardVideoAd.RewardVideoAdBuilder builder = new RewardVideoAd.RewardVideoAdBuilder() {
        @Override
        public RewardVideoAd.RewardVideoAdBuilder setListener(RewardVideoAdListener l) {
            listener = l;
            return this;
        }

        @Override
        public RewardVideoAd.RewardVideoAdConfig build() {
            return new RewardVideoAd.RewardVideoAdConfig() {
            };
        }
    };

    public RewardVideoAdImpl(Activity activity, AdUnit unit, RewardVideoAd ad) {
        super(activity, unit, ad, null);
        listenerProvider.value = new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd shown) {
            }

            @Override
            public void onAdClicked(MMRewardVideoAd clicked) {
                listener.onAdClicked(obvavoAd);
            }

            @Override
            public void onAdReward(MMRewardVideoAd rewarded) {
                // Granting the reward is left to the listener's onReward; this class keeps no
                // record of it.
                listener.onReward(obvavoAd);
            }

            @Override
            public void onAdClosed(MMRewardVideoAd closed) {
                // Emptied before the listener hears, so onAdClosed sees isLoaded false.
                rewardVideoAdHolder.value = null;
                listener.onAdClosed(obvavoAd);
            }
        };
    }

    /* SDK加载器，首次使用时创建 */
    @Override
    public MMAdRewardVideo createAd() {
        // Built from the inherited adProvider's placement id.
        return new MMAdRewardVideo(activity, adProvider.placementId);
    }

    /* 发起请求前：请求配置与加载回调 */
    public void prepareLoad() {
        // A new config and Listener for each request. This class has no loading flag to set.
        adConfig = new MMAdConfig();
        listenerHolder.value = new Listener();
    }

    public boolean isLoaded() {
        // True from a successful load until the video closes or destroy runs.
        return rewardVideoAdHolder.isPresent();
    }

    public void show() {
        obvavoAd.showAd();
    }

    public void destroy() {
        // Releases the SDK ad and empties the holder. With nothing loaded this does nothing.
        if (rewardVideoAdHolder.isPresent()) {
            rewardVideoAdHolder.get().destroy();
            rewardVideoAdHolder.value = null;
        }
    }

    /**
     * The SDK's load callback: ends the request and tells the pool's listener.
     */
    public final class Listener implements MMAdRewardVideo.RewardVideoAdListener {

        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
            requested = false;
            // Stored before the listener is told, so isLoaded is already true in onAdLoaded.
            rewardVideoAdHolder.value = ad;
            listener.onAdLoaded(obvavoAd);
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {
            requested = false;
            // The holder is left as it was, and the SDK's code and message go into the AdError
            // unchanged.
            listener.onAdFailed(obvavoAd, new AdError(error.errorCode, error.errorMessage));
        }
    }
}
