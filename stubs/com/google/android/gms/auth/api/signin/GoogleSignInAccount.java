// Stand-in for Google Sign-In's GoogleSignInAccount (com.google.android.gms.auth.api.signin): the
// signed-in Google account.
package com.google.android.gms.auth.api.signin;

/**
 * Keeps only the ID token and names given at construction; the real class also offers the email
 * and other account data.
 */
public class GoogleSignInAccount {
  private final String idToken;
  private final String givenName;
  private final String familyName;

  GoogleSignInAccount(String idToken, String givenName, String familyName) {
    this.idToken = idToken;
    this.givenName = givenName;
    this.familyName = familyName;
  }

  public String getIdToken() {
    return idToken;
  }

  public String getGivenName() {
    return givenName;
  }

  public String getFamilyName() {
    return familyName;
  }
}
