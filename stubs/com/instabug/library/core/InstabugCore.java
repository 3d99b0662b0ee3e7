// Stand-in for the Instabug SDK core. The stand-in has no features server: its features are the
// local SDK settings, there once SdkFacade.init(Context) has run.
package com.instabug.library.core;

import com.instabug.library.facade.PersistentSettings;

public class InstabugCore {
    public static boolean isFeaturesFetchedBefore() {
        return PersistentSettings.getInstance() != null;
    }
}
