// Stand-in for Google Sign-In's GoogleSignInResult (com.google.android.gms.auth.api.signin): the
// outcome of a sign-in, with the account when it succeeded.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {
  private final Status status;
  private final GoogleSignInAccount signInAccount;

  GoogleSignInResult(Status status, GoogleSignInAccount signInAccount) {
    this.status = status;
    this.signInAccount = signInAccount;
  }

  public boolean isSuccess() {
    return status.isSuccess();
  }

  public GoogleSignInAccount getSignInAccount() {
    return signInAccount;
  }

  public Status getStatus() {
    return status;
  }
}
