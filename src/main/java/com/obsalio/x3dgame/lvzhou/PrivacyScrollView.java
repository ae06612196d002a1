/*
 * A ScrollView that reports each scroll change to a listener stored in a static field. Every
 * instance shares that one listener, and setting a new one replaces it for all of them.
 */
package com.obsalio.x3dgame.lvzhou;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PrivacyScrollView extends ScrollView {
    private static PrivacyScrollViewListener mScrollViewListener = null;

    public PrivacyScrollView(Context context) {
        super(context);
    }

    public PrivacyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrivacyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // The null check lets the view scroll normally before any listener is set.
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }


    public interface PrivacyScrollViewListener {
        void onScrollChanged(PrivacyScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    /**
     * Passing null clears the shared listener, and instances then scroll without reporting.
     */
    public static void setPrivacyScrollViewListener(PrivacyScrollViewListener listener) {
        mScrollViewListener = listener;
    }

}
