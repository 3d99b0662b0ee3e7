// Stand-in for Firebase Realtime Database's DatabaseError (com.google.firebase.database): why a read
// was cancelled. The in-memory stand-in never cancels one.
package com.google.firebase.database;

public class DatabaseError {
  private final String message;

  DatabaseError(String message) {
    this.message = message;
  }

  public Exception toException() {
    return new RuntimeException(message);
  }
}
