/*
 * Self-render ad wrapper. The constructor obtains a self-render API from the activity's
 * AdApiFactory, and every Ad method casts it to SelfRenderAdImpl and forwards. getRenderAd exposes
 * the rendered ad for binding.
 */
package ads.wrapper;

import android.app.Activity;

import ads.wrapper.api.SelfRenderAdApi;
import ads.wrapper.factory.AdApiFactory;

import common.util.AdUnit;
import platform.selfrender.SelfRenderAdImpl;

public class SelfRenderAd implements Ad {

    public SelfRenderAdApi adApi;

    public SelfRenderAd(Activity activity, AdUnit adUnit) {
        this.adApi = AdApiFactory.get(activity)
                .createSelfRenderAdApi(activity, adUnit, this);
    }

    @Override
    public boolean isLoaded() {
        return ((SelfRenderAdImpl) adApi).isLoaded();
    }

    @Override
    public void show() {
        ((SelfRenderAdImpl) adApi).show();
    }

    public SelfRenderView getRenderAd() {
        SelfRenderAdImpl impl = (SelfRenderAdImpl) this.adApi;
        // isPresent is checked first, so an empty holder yields null instead of the result of
        // get().
        return impl.renderAdHolder.isPresent() ? impl.renderAdHolder.get() : null;
    }

    @Override
    public AdType getAdType() {
        return ((SelfRenderAdImpl) adApi).getAdType();
    }

    @Override
    public String getPlacementId() {
        return ((SelfRenderAdImpl) adApi).getPlacementId();
    }

    @Override
    public void destroy() {
        ((SelfRenderAdImpl) adApi).destroy();
    }
}
