// Stand-in for RxActivityResult2's Result (rx_activity_result2.Result): what a started activity gave
// back, for the activity of type T that started it.
package rx_activity_result2;

import android.content.Intent;

public class Result<T> {
  private final Intent data;

  Result(Intent data) {
    this.data = data;
  }

  public Intent data() {
    return data;
  }
}
