/*
 * Loads the model into the target ImageView through Glide with default options, bound to the host
 * activity's lifecycle.
 */
package ads.wrapper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import common.util.function.VoidTask;

public final class SimpleImageTask implements VoidTask {

    public final AdHost host;
    public final Object model;
    public final ImageView target;

    public SimpleImageTask(AdHost host, Object model, ImageView target) {
        this.host = host;
        this.model = model;
        this.target = target;
    }

    @Override
    public final void execute() {
        // ImageLoadTask uses this when no RequestOptions were given.
        Glide.with(host.activity)
                .load(model)
                .into(target);
    }
}
