/*
 * Reward video wrapper. The constructor obtains a reward API from the activity's AdApiFactory, and
 * every Ad method casts it to RewardVideoAdImpl and forwards. showAd works directly on the
 * implementation's reward video object.
 */
package ads.wrapper;

import android.app.Activity;

import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import ads.wrapper.api.RewardVideoAdApi;
import ads.wrapper.factory.AdApiFactory;
import ads.wrapper.listener.RewardVideoAdListener;

import common.util.AdUnit;
import platform.reward.RewardVideoAdImpl;

public class RewardVideoAd implements Ad {

    public RewardVideoAdApi adApi;

    public RewardVideoAd(Activity activity, AdUnit adUnit) {
        this.adApi = AdApiFactory.get(activity)
                .createRewardVideoAdApi(activity, adUnit, this);
    }

    @Override
    public boolean isLoaded() {
        return ((RewardVideoAdImpl) adApi).isLoaded();
    }

    @Override
    public void show() {
        ((RewardVideoAdImpl) adApi).show();
    }

    /**
     * Does nothing until the implementation holds a reward video. Otherwise the implementation's
     * listener is attached before showing, so the ad's events reach it, and the ad is shown on the
     * implementation's activity.
     */
    public void showAd() {
        RewardVideoAdImpl impl = (RewardVideoAdImpl) this.adApi;
        MMRewardVideoAd ad = impl.rewardVideoAdHolder.value;
        if (ad != null) {
            ad.setInteractionListener(impl.listenerProvider.get());
            ad.showAd(impl.activity);
        }
    }

    public interface RewardVideoAdConfig extends Ad.LoadConfig {

    }

    public interface RewardVideoAdBuilder {

        RewardVideoAdBuilder setListener(RewardVideoAdListener listener);

        RewardVideoAdConfig build();
    }

    @Override
    public AdType getAdType() {
        return ((RewardVideoAdImpl) adApi).getAdType();
    }

    @Override
    public String getPlacementId() {
        return ((RewardVideoAdImpl) adApi).getPlacementId();
    }

    @Override
    public void destroy() {
        ((RewardVideoAdImpl) adApi).destroy();
    }
}
