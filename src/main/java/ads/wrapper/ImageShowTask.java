/*
 * Loads the model into the target through the host activity's Glide, applying the stored
 * RequestOptions; the value passed to accept is not used.
 */
package ads.wrapper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import common.util.function.ValueCallback;

public final class ImageShowTask implements ValueCallback {

    public final AdHost host;
    public final Object model;
    public final RequestOptions options;
    public final ImageView target;

    public ImageShowTask(AdHost host, Object model, RequestOptions options, ImageView target) {
        this.host = host;
        this.model = model;
        this.options = options;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // ImageLoadTask calls this only when its options holder has a value.
        Glide.with(host.activity)
                .load(model)
                .apply(options)
                .into(target);
    }
}
