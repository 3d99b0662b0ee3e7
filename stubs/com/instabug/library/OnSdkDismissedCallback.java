// Stand-in for the Instabug SDK's callback type for the SDK being dismissed.
package com.instabug.library;

public interface OnSdkDismissedCallback {
}
