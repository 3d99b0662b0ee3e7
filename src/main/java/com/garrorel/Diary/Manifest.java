/*
 * Holds the app's custom message permission name as a compile-time string constant.
 */
package com.garrorel.Diary;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.garrorel.Diary.permission.C2D_MESSAGE";
    }
}
