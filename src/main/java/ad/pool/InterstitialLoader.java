/*
 * Starts a load for each unloaded interstitial in an InterstitialPool by driving its
 * InterstitialAdImpl adapter directly; adApi must be that class or the casts throw. An
 * MMAdFullScreenInterstitial the adapter already holds is loaded only when no request is marked or
 * in progress. Otherwise adHolder.get() supplies one, which is then loaded. Both paths call
 * prepareLoad first and set requested afterwards.
 */
package ad.pool;

import ads.wrapper.InterstitialAd;
import app.core.common.util.CollectionUtil;
import app.core.common.util.LazyHolder;
import platform.interstitial.InterstitialAdImpl;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;

public final class InterstitialLoader implements CollectionUtil.Visitor {

    public final InterstitialPool pool;

    public InterstitialLoader(InterstitialPool pool) {
        this.pool = pool;
    }

    @Override
    public final void visit(Object o) {
        InterstitialAd interstitialAd = (InterstitialAd) o;
        if (!interstitialAd.isLoaded()) {
            ((InterstitialAdImpl) interstitialAd.adApi).builder.setListener(this.pool.listener).build();
            InterstitialAdImpl adapter = (InterstitialAdImpl) interstitialAd.adApi;
            LazyHolder<MMAdFullScreenInterstitial> adHolder = adapter.adHolder;
            // Reading value rather than calling get() leaves a missing instance missing, so the
            // branches below can tell the two cases apart.
            MMAdFullScreenInterstitial interstitial = adHolder.value;
            if (interstitial != null) {
                if (!adapter.requested && !adapter.loading) {
                    if (adapter.isLoaded()) {
                        // Already loaded: report the cached ad instead of requesting a new one
                        InterstitialAdImpl.Listener listener = adapter.listenerHolder.value;
                        // No callback fires if no listener has been created yet.
                        if (listener != null) {
                            listener.onFullScreenInterstitialAdLoaded(adapter.fullScreenAdHolder.get());
                        }
                    } else {
                        adapter.prepareLoad();
                        interstitial.load(adapter.adConfig, adapter.listenerHolder.get());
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
