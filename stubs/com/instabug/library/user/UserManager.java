// Stand-in for the Instabug SDK's user: the name kept in the SDK settings.
package com.instabug.library.user;

import com.instabug.library.facade.SdkFacade;

public class UserManager {
    public static String getUserName() {
        return SdkFacade.getInstance().getUserName();
    }
}
