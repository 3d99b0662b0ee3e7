/*
 * Stores the time of the last survey in a private SharedPreferences file. init() must run before
 * getInstance(), which returns null until then. The preferences handle is static, so each init
 * replaces the one that every caller shares.
 */
package com.instabug.survey.state;

import android.content.Context;
import android.content.SharedPreferences;

public class SurveyPreferences {
    private static SharedPreferences preferences;
    private static SurveyPreferences instance;

    private SurveyPreferences(Context context) {
        preferences = context.getSharedPreferences("instabug_survey", Context.MODE_PRIVATE);
    }

    public static SurveyPreferences getInstance() {
        return SurveyPreferences.instance;
    }

    public static void init(Context context) {
        SurveyPreferences.instance = new SurveyPreferences(context);
    }

    public void setLastSurveyTime(long t) {
        preferences.edit().putLong("last_survey_time", t).apply();
    }

    /**
     * Returns 0 when no time has been stored yet.
     */
    public long getLastSurveyTime() {
        return preferences.getLong("last_survey_time", 0L);
    }
}
