// Stand-in for Firebase Authentication (com.google.firebase.auth.FirebaseAuth): no sign-in service
// runs here. Signing in with a credential signs in one fixed test user; signing out forgets it.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth {
  private static FirebaseAuth instance;

  private FirebaseUser currentUser;

  public static synchronized FirebaseAuth getInstance() {
    if (instance == null) {
      instance = new FirebaseAuth();
    }
    return instance;
  }

  /** null while nobody is signed in. */
  public FirebaseUser getCurrentUser() {
    return currentUser;
  }

  public Task<AuthResult> signInWithCredential(AuthCredential credential) {
    currentUser = new FirebaseUser("test-user", "test.user@example.com");
    return new Task<AuthResult>(new AuthResult() {}, null);
  }

  public void signOut() {
    currentUser = null;
  }
}
