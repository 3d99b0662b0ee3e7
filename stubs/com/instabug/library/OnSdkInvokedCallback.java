// Stand-in for the Instabug SDK's callback type for the SDK being invoked.
package com.instabug.library;

public interface OnSdkInvokedCallback {
}
