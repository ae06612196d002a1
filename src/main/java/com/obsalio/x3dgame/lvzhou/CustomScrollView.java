/*
 * A ScrollView that forwards every scroll position change to one listener held in a static field.
 * That listener is therefore shared by all instances, and the last one set receives events from
 * each of them.
 */
package com.obsalio.x3dgame.lvzhou;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    private static ScrollViewListener mScrollViewListener = null;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }


    public interface ScrollViewListener {
        void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    /**
     * Replaces the shared listener for every instance; passing null stops the forwarding.
     */
    public static void setmScrollViewListener(ScrollViewListener listener) {
        mScrollViewListener = listener;
    }

}
