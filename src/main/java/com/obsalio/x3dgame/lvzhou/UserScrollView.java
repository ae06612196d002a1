/*
 * A ScrollView that passes each scroll offset change, with new and old x and y, to a single static
 * listener shared by all instances. The listener set last therefore receives events from every
 * UserScrollView.
 */
package com.obsalio.x3dgame.lvzhou;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class UserScrollView extends ScrollView {
    private static UserScrollViewListener mScrollViewListener = null;

    public UserScrollView(Context context) {
        super(context);
    }

    public UserScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }


    public interface UserScrollViewListener {
        void onScrollChanged(UserScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    /**
     * Replaces the shared listener; null turns reporting off, and the listener stays referenced
     * until it is replaced.
     */
    public static void setUserScrollViewListener(UserScrollViewListener listener) {
        mScrollViewListener = listener;
    }

}
