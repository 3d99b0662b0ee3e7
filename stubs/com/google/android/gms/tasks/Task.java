// Stand-in for Play services' Task (com.google.android.gms.tasks.Task): the outcome of an operation
// that the Firebase stand-ins finish at once. Listeners are called when they are added.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<TResult> {
  private final TResult result;
  private final Exception exception;

  /** A finished task: successful when exception is null. */
  public Task(TResult result, Exception exception) {
    this.result = result;
    this.exception = exception;
  }

  public boolean isSuccessful() {
    return exception == null;
  }

  /** Throws, with the task's exception as cause, when the task failed. */
  public TResult getResult() {
    if (exception != null) {
      throw new IllegalStateException("the task failed", exception);
    }
    return result;
  }

  public Exception getException() {
    return exception;
  }

  public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
    listener.onComplete(this);
    return this;
  }

  /** The activity only scopes the listener's life; the task is already finished. */
  public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
    return addOnCompleteListener(listener);
  }
}
