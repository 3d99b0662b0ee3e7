// Stand-in for the Instabug SDK's UI analytics: it sends nothing and only logs each click.
package com.instabug.library.analytics;

import com.instabug.library.util.InstabugSDKLogger;

public class AnalyticsObserver {
    private static AnalyticsObserver instance;

    public static AnalyticsObserver getInstance() {
        if (instance == null)
            instance = new AnalyticsObserver();
        return instance;
    }

    public void catchUIClickingEvent(String viewIdName, String screen) {
        InstabugSDKLogger.v(this, "Click on " + viewIdName + " in " + screen);
    }
}
