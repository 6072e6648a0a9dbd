/*
 * A FrameLayout that can be built in code or inflated from layout XML; ContainerTask empties it by
 * removing all its children.
 */
package com.obvavo.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view a self-render ad is bound into.
 */
public class SelfRenderAdContainer extends FrameLayout {

    public SelfRenderAdContainer(Context context) {
        super(context);
    }

    public SelfRenderAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
