/*
 * Shared state behind one platform ad: the ad unit, the wrapper ad, its load settings, a lazily
 * created platform ad and its listener, plus image helpers for ad views. showImageWithOptions
 * hands an ImageLoadTask to the drawable holder's ifEmpty, and when the view already has a
 * drawable it passes that drawable to GifImageCallback. clearImage passes an existing drawable to
 * ImageClearCallback. Both helpers do nothing once the activity is destroyed.
 */
package ads.wrapper;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import app.core.common.util.LazyHolder;
import common.util.AdUnit;
import common.util.Holder;

public class AdHost<ObvavoAd extends Ad, ObvavoLoadAdConf extends Ad.LoadConfig,
        PlatformAd, PlatformAdListener> {
    public AdUnit adProvider;
    public ObvavoAd obvavoAd;
    public ObvavoLoadAdConf loadConfig;
    /**
     * Its create() delegates to createAd(), so a subclass decides what the lazy holder builds; the
     * base createAd yields null.
     */
    public final LazyHolder<PlatformAd> adHolder = new LazyHolder<PlatformAd>() {
        @Override
        public PlatformAd create() {
            return createAd();
        }
    };
    public final Holder<PlatformAdListener> listenerProvider = new Holder<>();
    public boolean inited = false;
    public Activity activity;

    public AdHost(Activity activity, AdUnit ap, ObvavoAd obvavoAd, ObvavoLoadAdConf config) {
        this.activity = activity;
        this.adProvider = ap;
        this.obvavoAd = obvavoAd;
        this.loadConfig = config;
    }

    /**
     * Creates the platform's ad object when adHolder.get() finds none; platforms that load through
     * adHolder.get() override it.
     */
    public PlatformAd createAd() {
        return null;
    }

    public AdType getAdType() {
        return adProvider.type;
    }

    public String getPlacementId() {
        return adProvider.placementId;
    }

    public void clearImage(ImageView target) {
        // Glide refuses requests for a destroyed activity. The instanceof test is false only for a
        // null target, so it also guards against null.
        if (!activity.isDestroyed() && target instanceof ImageView) {
            Holder<Drawable> present = Holder.ofNullable(target.getDrawable());
            ImageClearCallback callback = new ImageClearCallback(this, target);
            Object value = present.value;
            // An ImageView with no drawable is left as it is.
            if (value != null) {
                callback.accept(value);
            }
        }
    }

    public <T> void showImage(T src, ImageView target) {
        // Defaults: fade-in on and no RequestOptions.
        showImageWithOptions(src, target, true, null);
    }

    public <T> void showImageWithOptions(T src, ImageView target, boolean fadeIn, RequestOptions options) {
        if (!activity.isDestroyed() && target instanceof ImageView) {
            Holder<Drawable> present = Holder.ofNullable(target.getDrawable())
                    .ifEmpty(new ImageLoadTask(this, options, src, target));
            // With fadeIn true, the callback reloads the model even though a drawable exists; with
            // false, it only restarts a stopped GIF.
            GifImageCallback callback = new GifImageCallback(this, fadeIn, options, src, target);
            Object value = present.value;
            if (value != null) {
                callback.accept(value);
            }
        }
    }
}
