package com.garrorel.Diary.presentation.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The developer message card's state, kept in its own preferences file apart from the default
 * one: the id of the last message acted on, when it was last shown, and whether the user chose
 * "later".
 */
public class SharedPreferenceManager {
  private static final String PREFERENCES_NAME = "dev_message";
  private static final String KEY_LAST_KNOW_ID = "dev_message_last_know_id";
  private static final String KEY_SHOWED_TIME = "dev_message_showed_time";
  private static final String KEY_USER_ACTION_LATER = "dev_message_user_action_later";

  private final SharedPreferences preferences;

  private SharedPreferenceManager(Context context) {
    preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
  }

  /**
   * null when there is no context. Every instance reads and writes the same preferences file.
   */
  public static SharedPreferenceManager getInstance(Context context) {
    return context == null ? null : new SharedPreferenceManager(context.getApplicationContext());
  }

  public void saveDevMessageLastKnowId(long id) {
    preferences.edit().putLong(KEY_LAST_KNOW_ID, id).apply();
  }

  public long getDevMessageLastKnowId() {
    return preferences.getLong(KEY_LAST_KNOW_ID, 0L);
  }

  /** Stores now, in milliseconds. */
  public void setDevMessageShowedTime() {
    preferences.edit().putLong(KEY_SHOWED_TIME, System.currentTimeMillis()).apply();
  }

  /** 0 until a message has been shown. */
  public long getDevMessageShowedTime() {
    return preferences.getLong(KEY_SHOWED_TIME, 0L);
  }

  /** A new message starts over: not shown yet, and no "later" choice. */
  public void setDevMessageRestart() {
    preferences.edit().remove(KEY_SHOWED_TIME).remove(KEY_USER_ACTION_LATER).apply();
  }

  /** The card's Later button writes this flag; isUserSelectedLater reads the same one. */
  public void setUserActionLater(boolean later) {
    preferences.edit().putBoolean(KEY_USER_ACTION_LATER, later).apply();
  }

  public boolean getUserActionLater() {
    return preferences.getBoolean(KEY_USER_ACTION_LATER, false);
  }

  public boolean isUserSelectedLater() {
    return getUserActionLater();
  }
}
