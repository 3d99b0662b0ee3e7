// Stand-in for Play services' ConnectionResult (com.google.android.gms.common): the outcome of
// connecting a GoogleApiClient; error code 0 is success.
package com.google.android.gms.common;

public class ConnectionResult {
  private final int errorCode;

  public ConnectionResult(int errorCode) {
    this.errorCode = errorCode;
  }

  public boolean isSuccess() {
    return errorCode == 0;
  }

  public int getErrorCode() {
    return errorCode;
  }
}
