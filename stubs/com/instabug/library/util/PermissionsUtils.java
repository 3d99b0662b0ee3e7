// Stand-in for the Instabug SDK's permission helper: runs onGranted when the permission is held,
// else asks for it; the answer comes to the fragment's onRequestPermissionsResult.
package com.instabug.library.util;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

public class PermissionsUtils {
    public static void requestPermission(Fragment fragment, String permission, int requestCode,
                                         Runnable onDenied, Runnable onGranted) {
        if (ContextCompat.checkSelfPermission(fragment.getActivity(), permission) == PackageManager.PERMISSION_GRANTED)
            onGranted.run();
        else
            fragment.requestPermissions(new String[]{permission}, requestCode);
    }
}
