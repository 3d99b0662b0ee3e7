/*
 * Static shortcuts that pass each call on to the current SurveyState instance. SurveyState.init()
 * must run first, or every method here throws NullPointerException.
 */
package com.instabug.survey.state;

public class SurveyStateAccess {
    /**
     * Public and non-final, so any caller can change this shared value.
     */
    public static long timeoutMillis = 10000L;

    public static void setShowCallback(Runnable callback) {
        SurveyState.getInstance().setShowCallback(callback);
    }

    public static void setEnabled(boolean enabled) {
        SurveyState.getInstance().setEnabled(enabled);
    }

    public static boolean isEnabled() {
        return SurveyState.getInstance().isEnabled();
    }

    public static Runnable getShowCallback() {
        return SurveyState.getInstance().getShowCallback();
    }

    public static void setDismissCallback(Runnable callback) {
        SurveyState.getInstance().setDismissCallback(callback);
    }

    public static Runnable getDismissCallback() {
        return SurveyState.getInstance().getDismissCallback();
    }
}
