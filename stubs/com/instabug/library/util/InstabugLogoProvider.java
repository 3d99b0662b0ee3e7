// Stand-in for the Instabug SDK's logo: a plain grey square as placeholder art.
package com.instabug.library.util;

import android.graphics.Bitmap;
import android.graphics.Color;

public class InstabugLogoProvider {
    public static Bitmap getInstabugLogo() {
        Bitmap logo = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.GRAY);
        return logo;
    }
}
