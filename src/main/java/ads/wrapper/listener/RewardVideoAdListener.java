/*
 * Reward video listeners get AdCallback's events plus reward and close.
 */
package ads.wrapper.listener;

import ads.wrapper.Ad;
import ads.wrapper.factory.AdCallback;

public interface RewardVideoAdListener extends AdCallback {

    /* 奖励已发放 */
    void onReward(Ad ad);

    void onAdClosed(Ad ad);
}
