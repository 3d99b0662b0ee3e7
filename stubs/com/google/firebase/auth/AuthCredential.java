// Stand-in for Firebase Authentication's AuthCredential (com.google.firebase.auth): what a sign-in is made with.
package com.google.firebase.auth;

public class AuthCredential {
  AuthCredential() {
  }
}
