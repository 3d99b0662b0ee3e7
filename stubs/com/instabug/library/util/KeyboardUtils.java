// Stand-in for the Instabug SDK's keyboard helper.
package com.instabug.library.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    /** Hides the soft keyboard of the activity's focused view, if any. */
    public static void hide(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null)
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focused.getWindowToken(), 0);
    }
}
