// Stand-in for the Instabug SDK's tinting with the primary colour set in the SDK settings; with
// none set (0) images keep their own colours.
package com.instabug.library.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.instabug.library.facade.SdkFacade;

public class Colorizer {
    public static void applyPrimaryColorTint(ImageView view) {
        int color = SdkFacade.getInstance().getPrimaryColor();
        if (color != 0)
            view.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static Drawable getPrimaryColorTintedDrawable(Drawable drawable) {
        int color = SdkFacade.getInstance().getPrimaryColor();
        if (color == 0 || drawable == null)
            return drawable;
        Drawable tinted = drawable.mutate();
        tinted.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return tinted;
    }
}
