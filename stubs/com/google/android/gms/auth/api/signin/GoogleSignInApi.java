// Stand-in for Google Sign-In's GoogleSignInApi (com.google.android.gms.auth.api.signin): there is no
// account picker. The answer to a sign-in request is one fixed test account; any other result
// Intent is a failed sign-in. Signing out always succeeds.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
  private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";
  private static final int SIGN_IN_FAILED = 12500;

  public Intent getSignInIntent(GoogleApiClient client) {
    return new Intent(ACTION_SIGN_IN);
  }

  public GoogleSignInResult getSignInResultFromIntent(Intent data) {
    if (data != null && ACTION_SIGN_IN.equals(data.getAction())) {
      return new GoogleSignInResult(
          new Status(Status.SUCCESS),
          new GoogleSignInAccount("test-id-token", "Test", "User"));
    }
    return new GoogleSignInResult(new Status(SIGN_IN_FAILED), null);
  }

  public PendingResult<Status> signOut(GoogleApiClient client) {
    return new PendingResult<>(new Status(Status.SUCCESS));
  }
}
