// Stand-in for the Instabug SDK's custom texts lookup: the text set for the key in the SDK
// settings, else the fallback.
package com.instabug.library.util;

import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.facade.SdkFacade;

public class PlaceHolderUtils {
    public static String getPlaceHolder(InstabugCustomTextPlaceHolder.Key key, String fallback) {
        InstabugCustomTextPlaceHolder texts = SdkFacade.getInstance().getCustomTextPlaceHolder();
        String text = texts == null ? null : texts.get(key);
        return text != null ? text : fallback;
    }
}
