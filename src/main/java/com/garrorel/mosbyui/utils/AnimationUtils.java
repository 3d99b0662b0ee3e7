package com.garrorel.mosbyui.utils;

import android.view.View;

public class AnimationUtils {

    /**
     * Shows a hidden view by fading it in; a view that is already visible is left as it is.
     */
    public static void fadeIn(View view) {
        if (view.getVisibility() == View.VISIBLE) return;
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).start();
    }
}
