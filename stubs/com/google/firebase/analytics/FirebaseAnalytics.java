// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): nothing is sent
// anywhere; the events logged are kept in memory, in order.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
  private static FirebaseAnalytics instance;

  private final List<Pair<String, Bundle>> loggedEvents = new ArrayList<>();

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new FirebaseAnalytics();
    }
    return instance;
  }

  public void logEvent(String name, Bundle params) {
    loggedEvents.add(Pair.create(name, params));
  }

  /** Each event's name and parameters, oldest first. */
  public List<Pair<String, Bundle>> getLoggedEvents() {
    return loggedEvents;
  }

  public static class Param {
    public static final String CONTENT_TYPE = "content_type";
    public static final String ITEM_ID = "item_id";
  }

  public static class Event {
    public static final String SELECT_CONTENT = "select_content";
  }
}
