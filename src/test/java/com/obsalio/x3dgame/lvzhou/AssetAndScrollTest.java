/*
 * Checks that AssetUtils returns an asset's text, or an empty string when no asset has that name.
 * It also checks that each of the three scroll views reports a scroll to the listener set through
 * its static setter.
 */
package com.obsalio.x3dgame.lvzhou;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Asset text and the three scroll views. */
@RunWith(RobolectricTestRunner.class)
public class AssetAndScrollTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void assetText() {
        assertEquals("Hello, asset.\n", AssetUtils.getStringFromAsset(context, "greeting.txt"));
        assertEquals("", AssetUtils.getStringFromAsset(context, "missing.txt"));
    }

    /** Lays out a 100 px high view over 1000 px of content and scrolls it by 40 px. */
    private static void scroll(ScrollView view) {
        // ScrollView limits the offset to content height minus view height, here 1000 - 100 = 900,
        // so 40 stands; without the measure and layout below that range would be 0 and scrollTo
        // would stay at 0.
        View content = new View(view.getContext());
        content.setMinimumHeight(1000);
        view.addView(content);
        view.measure(View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 10, 100);
        view.scrollTo(0, 40);
    }

    @Test
    public void scrollViewsReportToTheirListeners() {
        List<Object> heard = new ArrayList<Object>();
        CustomScrollView custom = new CustomScrollView(context);
        PrivacyScrollView privacy = new PrivacyScrollView(context);
        UserScrollView user = new UserScrollView(context);
        // The custom listener records all five values, while the other two record only the view
        // and the new y. That is why one call each gives custom, 0, 40, 0, 0, then privacy, 40,
        // then user, 40.
        CustomScrollView.setmScrollViewListener((v, x, y, oldx, oldy) -> heard.addAll(Arrays.asList(v, x, y, oldx, oldy)));
        PrivacyScrollView.setPrivacyScrollViewListener((v, x, y, oldx, oldy) -> heard.addAll(Arrays.asList(v, y)));
        UserScrollView.setUserScrollViewListener((v, x, y, oldx, oldy) -> heard.addAll(Arrays.asList(v, y)));
        scroll(custom);
        scroll(privacy);
        scroll(user);
        assertEquals(Arrays.asList(custom, 0, 40, 0, 0, privacy, 40, user, 40), heard);
    }
}
