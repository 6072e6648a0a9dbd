/*
 * Loads the model into an ImageView that has no drawable. When RequestOptions exist it defers to
 * ImageShowTask, which applies them. SimpleImageTask, handed to the holder's ifEmpty, covers the
 * case without options and loads with Glide defaults.
 */
package ads.wrapper;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import common.util.Holder;
import common.util.function.VoidTask;

public final class ImageLoadTask implements VoidTask {

    public final AdHost host;
    public final RequestOptions options;
    public final Object model;
    public final ImageView target;

    public ImageLoadTask(AdHost host, RequestOptions options, Object model, ImageView target) {
        this.host = host;
        this.options = options;
        this.model = model;
        this.target = target;
    }

    @Override
    public final void execute() {
        Holder<RequestOptions> present = Holder.ofNullable(options);
        ImageShowTask callback = new ImageShowTask(host, model, options, target);
        Object value = present.value;
        // Only a present options value reaches ImageShowTask.
        if (value != null) {
            callback.accept(value);
        }
        present.ifEmpty(new SimpleImageTask(host, model, target));
    }
}
