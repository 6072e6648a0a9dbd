/*
 * Starts a load for each unloaded reward video in a RewardVideoPool through its RewardVideoAdImpl
 * adapter; adApi must be that class or the casts throw. An MMAdRewardVideo the adapter already
 * holds is used only while requested is false. In that case it replays the cached ad if the
 * adapter is loaded and starts a load if not. With no instance yet, adHolder.get() supplies one,
 * which is loaded. Each load calls prepareLoad first and sets requested afterwards.
 */
package ad.pool;

import ads.wrapper.RewardVideoAd;
import app.core.common.util.CollectionUtil;
import app.core.common.util.LazyHolder;
import platform.reward.RewardVideoAdImpl;

import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;

public final class RewardVideoLoader implements CollectionUtil.Visitor {

    public final RewardVideoPool pool;

    public RewardVideoLoader(RewardVideoPool pool) {
        this.pool = pool;
    }

    @Override
    public final void visit(Object o) {
        RewardVideoAd rewardVideoAd = (RewardVideoAd) o;
        if (!rewardVideoAd.isLoaded()) {
            ((RewardVideoAdImpl) rewardVideoAd.adApi).builder.setListener(this.pool.listener).build();
            RewardVideoAdImpl adapter = (RewardVideoAdImpl) rewardVideoAd.adApi;
            LazyHolder<MMAdRewardVideo> adHolder = adapter.adHolder;
            MMAdRewardVideo video = adHolder.value;
            if (video != null) {
                if (!adapter.requested) {
                    if (adapter.isLoaded()) {
                        // Already loaded: report the cached ad instead of requesting a new one
                        RewardVideoAdImpl.Listener listener = adapter.listenerHolder.value;
                        if (listener != null) {
                            listener.onRewardVideoAdLoaded(adapter.rewardVideoAdHolder.get());
                        }
                    } else {
                        adapter.prepareLoad();
                        video.load(adapter.adConfig, adapter.listenerHolder.get());
                        adapter.requested = true;
                    }
                }
            }
            // True only when no instance existed at the top, since nothing above creates one.
            if (adHolder.value == null) {
                adapter.prepareLoad();
                adapter.adHolder.get().load(adapter.adConfig, adapter.listenerHolder.get());
                adapter.requested = true;
            }
        }
    }
}
