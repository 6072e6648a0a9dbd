/*
 * Handles an ImageView that already shows a drawable. With fade-in set, it reloads the model
 * through the host activity's Glide, applying RequestOptions when they are given. Otherwise it
 * only restarts a GIF that is not running.
 */
package ads.wrapper;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;

import common.util.Holder;
import common.util.function.ValueCallback;

public final class GifImageCallback implements ValueCallback {

    public final AdHost host;
    public final boolean fadeIn;
    public final RequestOptions options;
    public final Object model;
    public final ImageView target;

    public GifImageCallback(AdHost host, boolean fadeIn, RequestOptions options, Object model, ImageView target) {
        this.host = host;
        this.fadeIn = fadeIn;
        this.options = options;
        this.model = model;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        Drawable drawable = (Drawable) value;

        // This branch reloads without looking at the current drawable.
        if (fadeIn) {
            // The two ifs below are exclusive because options is never reassigned: non-null
            // options are applied, and null means a plain Glide load.
            Holder<RequestOptions> present = Holder.ofNullable(options);
            if (present.value != null) {
                Glide.with(host.activity)
                        .load(model)
                        .apply(options)
                        .into(target);
            }
            if (present.value == null) {
                Glide.with(host.activity)
                        .load(model)
                        .into(target);
            }
        } else if (drawable instanceof GifDrawable) {
            GifDrawable gif = (GifDrawable) drawable;
            // start() is called only when the animation is stopped, so a running GIF keeps
            // playing.
            if (!gif.isRunning()) {
                gif.start();
            }
        }
    }
}
