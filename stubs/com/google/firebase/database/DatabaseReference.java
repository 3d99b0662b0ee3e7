// Stand-in for Firebase Realtime Database's DatabaseReference (com.google.firebase.database): a path
// in the in-memory FirebaseDatabase stand-in.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

public class DatabaseReference {
  private final FirebaseDatabase database;
  private final String path;

  DatabaseReference(FirebaseDatabase database, String path) {
    this.database = database;
    this.path = path;
  }

  public DatabaseReference child(String pathString) {
    return new DatabaseReference(database, path + "/" + pathString);
  }

  /** Replaces what is under this path; null removes it. */
  public Task<Void> setValue(Object value) {
    database.write(path, value);
    return new Task<Void>(null, null);
  }

  /** Everything is held in memory already, so there is no local cache to keep. */
  public void keepSynced(boolean keepSynced) {
  }

  /** Hands the listener what is under this path now (null when nothing is). */
  public void addListenerForSingleValueEvent(ValueEventListener listener) {
    listener.onDataChange(new DataSnapshot(database.read(path)));
  }
}
