// Stand-in for the Instabug SDK's persistent settings store: each value is kept in the
// SharedPreferences file "instabug_settings" under a key named for it.
package com.instabug.library.facade;

import android.content.Context;
import android.content.SharedPreferences;

import com.instabug.library.InstabugColorTheme;

public class PersistentSettings {
    private static PersistentSettings instance;
    private final SharedPreferences prefs;

    private PersistentSettings(Context context) {
        prefs = context.getSharedPreferences("instabug_settings", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new PersistentSettings(context);
    }

    /** Null until init(Context) has run. */
    public static PersistentSettings getInstance() {
        return instance;
    }

    private String string(String key) { return prefs.getString(key, null); }
    private boolean bool(String key) { return prefs.getBoolean(key, false); }
    private long number(String key) { return prefs.getLong(key, 0L); }
    private void put(String key, String value) { prefs.edit().putString(key, value).apply(); }
    private void put(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
    private void put(String key, long value) { prefs.edit().putLong(key, value).apply(); }

    public String getAppName() { return string("app_name"); }
    public String getAppToken() { return string("app_token"); }
    public String getAppVersion() { return string("app_version"); }
    public String getBuildNumber() { return string("build_number"); }
    public String getHelpText() { return string("help_text"); }
    public String getPrivacyPolicy() { return string("privacy_policy"); }
    public String getSdkToken() { return string("sdk_token"); }
    public String getUserData() { return string("user_data"); }
    public String getUserIdentifier() { return string("user_identifier"); }
    public String getUserName() { return string("user_name"); }

    public InstabugColorTheme getColorTheme() {
        String name = string("color_theme");
        return name == null ? null : InstabugColorTheme.valueOf(name);
    }

    public long getLastInvocationTime() { return number("last_invocation_time"); }
    public long getLastSyncTime() { return number("last_sync_time"); }
    public long getStartTime() { return number("start_time"); }
    public long getSyncInterval() { return number("sync_interval"); }
    public long getTimeoutMillis() { return number("timeout_millis"); }
    public int getSessionCount() { return prefs.getInt("session_count", 0); }
    public int getThemeIndex() { return prefs.getInt("theme_index", 0); }

    public boolean isAttachmentsEnabled() { return bool("attachments"); }
    public boolean isAudioRecordingEnabled() { return bool("audio_recording"); }
    public boolean isAutoPromptEnabled() { return bool("auto_prompt"); }
    public boolean isConsoleLogEnabled() { return bool("console_log"); }
    public boolean isConversationSoundEnabled() { return bool("conversation_sound"); }
    public boolean isEmailFieldRequired() { return bool("email_field_required"); }
    public boolean isIntroMessageEnabled() { return bool("intro_message"); }
    public boolean isLocationEnabled() { return bool("location"); }
    public boolean isNetworkLoggingEnabled() { return bool("network_logging"); }
    public boolean isPushEnabled() { return bool("push"); }
    public boolean isScreenshotEnabled() { return bool("screenshot"); }
    public boolean isSdkActive() { return bool("sdk_active"); }
    public boolean isSessionProfilerEnabled() { return bool("session_profiler"); }
    public boolean isSuccessDialogEnabled() { return bool("success_dialog"); }
    public boolean isUserStepsEnabled() { return bool("user_steps"); }
    public boolean isVideoRecordingEnabled() { return bool("video_recording"); }

    public void setAppIdentifier(String value) { put("app_identifier", value); }
    public void setAppName(String value) { put("app_name", value); }
    public void setAppToken(String value) { put("app_token", value); }
    public void setAppVersion(String value) { put("app_version", value); }
    public void setHelpText(String value) { put("help_text", value); }
    public void setPrivacyPolicy(String value) { put("privacy_policy", value); }
    public void setSdkToken(String value) { put("sdk_token", value); }
    public void setUserIdentifier(String value) { put("user_identifier", value); }
    public void setUserName(String value) { put("user_name", value); }

    public void setColorTheme(InstabugColorTheme theme) {
        put("color_theme", theme == null ? null : theme.name());
    }

    public void setAttachmentsEnabled(boolean value) { put("attachments", value); }
    public void setAudioRecordingEnabled(boolean value) { put("audio_recording", value); }
    public void setAutoPromptEnabled(boolean value) { put("auto_prompt", value); }
    public void setChatEnabled(boolean value) { put("chat", value); }
    public void setConsoleLogEnabled(boolean value) { put("console_log", value); }
    public void setDarkThemeEnabled(boolean value) { put("dark_theme", value); }
    public void setInAppNotificationEnabled(boolean value) { put("in_app_notification", value); }
    public void setLocationEnabled(boolean value) { put("location", value); }
    public void setNetworkLoggingEnabled(boolean value) { put("network_logging", value); }
    public void setPushEnabled(boolean value) { put("push", value); }
    public void setScreenshotEnabled(boolean value) { put("screenshot", value); }
    public void setUserDataEnabled(boolean value) { put("user_data_enabled", value); }
    public void setUserStepsEnabled(boolean value) { put("user_steps", value); }
    public void setVerboseLogging(boolean value) { put("verbose_logging", value); }
    public void setVideoRecordingEnabled(boolean value) { put("video_recording", value); }

    public void setLastInvocationTime(long value) { put("last_invocation_time", value); }
    public void setLastSyncTime(long value) { put("last_sync_time", value); }
    public void setStartTime(long value) { put("start_time", value); }
    public void setSyncInterval(long value) { put("sync_interval", value); }
    public void setTimeoutMillis(long value) { put("timeout_millis", value); }
    public void setScreenshotQuality(int value) { prefs.edit().putInt("screenshot_quality", value).apply(); }
    public void setThemeIndex(int value) { prefs.edit().putInt("theme_index", value).apply(); }
}
