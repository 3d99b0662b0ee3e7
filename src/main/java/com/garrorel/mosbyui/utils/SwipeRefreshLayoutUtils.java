package com.garrorel.mosbyui.utils;

import android.support.v4.widget.SwipeRefreshLayout;

public class SwipeRefreshLayoutUtils {

    /**
     * Posted, because setRefreshing has no visible effect when called before the layout is drawn.
     */
    public static void setRefreshing(final SwipeRefreshLayout layout, final boolean refreshing) {
        layout.post(new Runnable() {
            @Override
            public void run() {
                layout.setRefreshing(refreshing);
            }
        });
    }
}
