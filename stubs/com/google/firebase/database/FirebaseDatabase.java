// Stand-in for Firebase Realtime Database (com.google.firebase.database.FirebaseDatabase): one
// in-memory tree of values in place of the remote database, kept as Firebase keeps them.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
  private static FirebaseDatabase instance;

  /** The whole tree: a Map of children, or null while empty. */
  private Object root;

  public static synchronized FirebaseDatabase getInstance() {
    if (instance == null) {
      instance = new FirebaseDatabase();
    }
    return instance;
  }

  public DatabaseReference getReference(String path) {
    return new DatabaseReference(this, path);
  }

  synchronized void write(String path, Object value) {
    root = put(root, path.split("/"), 0, stored(value));
  }

  /** A copy of the value at path, or null when nothing is there. */
  synchronized Object read(String path) {
    Object node = root;
    for (String key : path.split("/")) {
      if (key.isEmpty()) {
        continue;
      }
      node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
    }
    return stored(node);
  }

  private static Object put(Object node, String[] keys, int i, Object value) {
    if (i == keys.length) {
      return value;
    }
    if (keys[i].isEmpty()) {
      return put(node, keys, i + 1, value);
    }
    @SuppressWarnings("unchecked")
    Map<String, Object> map =
        node instanceof Map ? new HashMap<>((Map<String, Object>) node) : new HashMap<String, Object>();
    Object child = put(map.get(keys[i]), keys, i + 1, value);
    if (child == null) {
      map.remove(keys[i]);
    } else {
      map.put(keys[i], child);
    }
    return map.isEmpty() ? null : map;
  }

  /**
   * The value as the database keeps and returns it, always a fresh copy: a Map without null
   * children (an empty Map is no value), enums by name, whole numbers as Long.
   */
  private static Object stored(Object value) {
    if (value instanceof Map) {
      Map<String, Object> map = new HashMap<>();
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        Object child = stored(entry.getValue());
        if (child != null) {
          map.put(String.valueOf(entry.getKey()), child);
        }
      }
      return map.isEmpty() ? null : map;
    }
    if (value instanceof Enum) {
      return ((Enum<?>) value).name();
    }
    if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
      return ((Number) value).longValue();
    }
    return value;
  }
}
