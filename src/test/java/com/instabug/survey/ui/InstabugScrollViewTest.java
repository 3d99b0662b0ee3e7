/*
 * Checks which callback InstabugScrollView fires for a scroll position. A child at least 1500
 * pixels tall in a 500-pixel viewport gives a scroll range of 0 to 1000. The view is expected to
 * report bottom, middle and top in the order of the three scrollTo calls.
 */
package com.instabug.survey.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstabugScrollViewTest {

    @Test
    public void callsBackAtTheTopMiddleAndBottom() {
        final StringBuilder calls = new StringBuilder();
        InstabugScrollView view = new InstabugScrollView(RuntimeEnvironment.getApplication());
        View child = new View(RuntimeEnvironment.getApplication());
        child.setMinimumHeight(1500);
        view.addView(child);
        // The view is never attached to a window, so it is measured and laid out by hand at 500 by
        // 500. This gives it the height the scroll range is worked out from.
        view.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 500, 500);
        view.setOnScrollListener(new InstabugScrollView.ScrollListener() {
            @Override
            public void onScrollTop() {
                calls.append("top ");
            }

            @Override
            public void onScrollBottom() {
                calls.append("bottom ");
            }

            @Override
            public void onScrollMiddle() {
                calls.append("middle ");
            }
        });
        // 1000 is the child height minus the viewport, 1500 - 500, which is the largest offset.
        // 300 lies between the ends, and 0 is the top.
        view.scrollTo(0, 1000);
        view.scrollTo(0, 300);
        view.scrollTo(0, 0);
        assertEquals("bottom middle top ", calls.toString());
    }
}
