// Stand-in for Firebase Authentication's GoogleAuthProvider (com.google.firebase.auth): turns Google
// sign-in tokens into a credential.
package com.google.firebase.auth;

public class GoogleAuthProvider {
  public static AuthCredential getCredential(String idToken, String accessToken) {
    return new AuthCredential();
  }
}
