// Stand-in for Firebase Realtime Database's DataSnapshot (com.google.firebase.database): the value
// read at a path.
package com.google.firebase.database;

public class DataSnapshot {
  private final Object value;

  DataSnapshot(Object value) {
    this.value = value;
  }

  /** A Map of children, a String, Long, Double or Boolean, or null when nothing is there. */
  public Object getValue() {
    return value;
  }
}
