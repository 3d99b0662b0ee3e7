// Stand-in for the Instabug SDK's view id naming helper.
package com.instabug.library.analytics.util;

import android.content.Context;

public class ViewResourcesUtil {
    /** The id's resource entry name, e.g. "instabug_btn_send". */
    public static String getViewResourceIdAsString(Context context, int id) {
        return context.getResources().getResourceEntryName(id);
    }
}
