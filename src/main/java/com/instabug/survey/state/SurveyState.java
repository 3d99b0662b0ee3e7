/*
 * Holds process-wide survey settings: an enabled flag and the runnables for show and dismiss.
 * init() creates a new instance and discards any earlier settings. getInstance() returns null
 * until init() has run.
 */
package com.instabug.survey.state;

public class SurveyState {
    private static SurveyState instance = null;


    private Runnable showCallback;
    private Runnable dismissCallback;
    /**
     * Starts as true, so surveys count as enabled until setEnabled(false) is called.
     */
    private boolean enabled = true;
    private StringBuilder builder = new StringBuilder();

    private SurveyState() {

    }

    public static void init() {
        instance = new SurveyState();
    }

    public static SurveyState getInstance() {
        return instance;
    }

    public void setShowCallback(Runnable callback) {
        showCallback = callback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDismissCallback(Runnable dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Runnable getShowCallback() {
        return showCallback;
    }

    public Runnable getDismissCallback() {
        return dismissCallback;
    }
}
