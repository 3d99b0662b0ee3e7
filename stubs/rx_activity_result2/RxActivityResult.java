// Stand-in for RxActivityResult2 (rx_activity_result2.RxActivityResult): starting an Intent for a
// result as an Observable. No other app runs here to answer, so the started Intent itself comes
// back as the result data; the stand-in that made it (Google sign-in) reads its answer from it.
package rx_activity_result2;

import android.app.Activity;
import android.content.Intent;

import io.reactivex.Observable;

public final class RxActivityResult {
  private RxActivityResult() {
  }

  public static <T extends Activity> Builder<T> on(T activity) {
    return new Builder<>();
  }

  public static final class Builder<T extends Activity> {
    Builder() {
    }

    /** Emits one Result, then completes. */
    public Observable<Result<T>> startIntent(Intent intent) {
      return Observable.fromCallable(() -> new Result<T>(intent));
    }
  }
}
