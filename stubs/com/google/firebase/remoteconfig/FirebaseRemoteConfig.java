// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig): no
// server is reachable, so a file on this machine stands for the values published on the console, in
// the defaults' <defaultsMap> format. The system property "remoteconfig.file" names it; without it,
// remote_config.xml in the app's files folder. fetch() keeps what the file holds (no file: nothing);
// activateFetched() makes those the values the getters answer, over the defaults read out of the
// app's XML resource.
package com.google.firebase.remoteconfig;

import android.app.AppGlobals;
import android.app.Application;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import com.google.android.gms.tasks.Task;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
  private static FirebaseRemoteConfig instance;

  private final Application app;
  private final Map<String, String> defaults = new HashMap<>();
  private Map<String, String> activated = new HashMap<>();
  private Map<String, String> fetched;
  private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

  private FirebaseRemoteConfig(Application app) {
    this.app = app;
  }

  /** One instance per app, as the SDK keeps one per Firebase app. */
  public static synchronized FirebaseRemoteConfig getInstance() {
    Application app = AppGlobals.getInitialApplication();
    if (instance == null || instance.app != app) {
      instance = new FirebaseRemoteConfig(app);
    }
    return instance;
  }

  public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    this.settings = settings;
  }

  public FirebaseRemoteConfigInfo getInfo() {
    return new FirebaseRemoteConfigInfo(settings);
  }

  public void setDefaults(int resourceId) {
    try (XmlResourceParser parser = app.getResources().getXml(resourceId)) {
      readEntries(parser, defaults);
    } catch (Exception e) {
      throw new IllegalArgumentException("cannot read remote config defaults " + resourceId, e);
    }
  }

  /** Reads the published values; the task fails when the file can't be read. */
  public Task<Void> fetch(long cacheExpirationSeconds) {
    File published = new File(System.getProperty("remoteconfig.file",
        new File(app.getFilesDir(), "remote_config.xml").getPath()));
    Map<String, String> values = new HashMap<>();
    if (published.exists()) {
      try (Reader reader = new FileReader(published)) {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(reader);
        readEntries(parser, values);
      } catch (Exception e) {
        return new Task<Void>(null, e);
      }
    }
    fetched = values;
    return new Task<Void>(null, null);
  }

  /** False when nothing was fetched since the last activation. */
  public boolean activateFetched() {
    if (fetched == null) return false;
    activated = fetched;
    fetched = null;
    return true;
  }

  public String getString(String key) {
    String value = activated.containsKey(key) ? activated.get(key) : defaults.get(key);
    return value == null ? "" : value;
  }

  public long getLong(String key) {
    try {
      return Long.parseLong(getString(key).trim());
    } catch (NumberFormatException e) {
      return 0L;
    }
  }

  public boolean getBoolean(String key) {
    return getString(key).trim().toLowerCase().matches("1|true|t|yes|y|on");
  }

  /** Reads the entries of a <defaultsMap><entry><key/><value/></entry>...</defaultsMap> document. */
  private static void readEntries(XmlPullParser parser, Map<String, String> into) throws Exception {
    String tag = null, key = null, value = null;
    for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
      if (event == XmlPullParser.START_TAG) {
        tag = parser.getName();
      } else if (event == XmlPullParser.TEXT) {
        if ("key".equals(tag)) key = parser.getText();
        if ("value".equals(tag)) value = parser.getText();
      } else if (event == XmlPullParser.END_TAG) {
        tag = null;
        if ("entry".equals(parser.getName())) {
          if (key != null) into.put(key, value == null ? "" : value);
          key = null;
          value = null;
        }
      }
    }
  }
}
