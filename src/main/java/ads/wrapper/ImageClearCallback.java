/*
 * Empties an ImageView that still shows a drawable: recycles a GIF's resources, clears Glide's
 * request on the view, then drops the view's background and bitmap.
 */
package ads.wrapper;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import common.util.function.ValueCallback;

public final class ImageClearCallback implements ValueCallback {

    public final AdHost host;
    public final ImageView target;

    public ImageClearCallback(AdHost host, ImageView target) {
        this.host = host;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        Drawable drawable = (Drawable) value;

        if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).recycle();
        }
        // Clearing through Glide cancels any pending load, so it cannot refill the view after the
        // nulls below are set.
        Glide.with(host.activity).clear(target);
        target.setBackground(null);
        target.setImageBitmap(null);
    }
}
