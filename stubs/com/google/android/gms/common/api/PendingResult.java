// Stand-in for Play services' PendingResult (com.google.android.gms.common.api): the stand-ins answer
// at once, so the callback is called when it is set.
package com.google.android.gms.common.api;

public class PendingResult<R> {
  private final R result;

  public PendingResult(R result) {
    this.result = result;
  }

  public void setResultCallback(ResultCallback<R> callback) {
    callback.onResult(result);
  }
}
