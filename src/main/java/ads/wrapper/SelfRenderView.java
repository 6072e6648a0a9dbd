/*
 * Rendered self-render ad: reports whether it is ready and binds its content into a
 * caller-supplied container, media views, video view and list of creative views.
 */
package ads.wrapper;

import android.content.Context;
import android.view.View;

import com.obvavo.ads.MediaView;
import com.obvavo.ads.SelfRenderAdContainer;

import java.util.List;

public interface SelfRenderView {

    boolean isReady();

    void bindAdView(Context context, SelfRenderAdContainer selfContainer, MediaView mediaView, MediaView iconView, MediaView imageView, View videoView, List<View> creatives);
}
