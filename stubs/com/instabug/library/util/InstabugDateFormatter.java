// Stand-in for the Instabug SDK's clock in UTC.
package com.instabug.library.util;

public class InstabugDateFormatter {
    public static long getCurrentUTCTimeStampInSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static long getCurrentUTCTimeStampInMiliSeconds() {
        return System.currentTimeMillis();
    }
}
