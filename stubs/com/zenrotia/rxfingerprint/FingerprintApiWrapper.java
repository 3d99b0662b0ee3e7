// Stand-in for RxFingerprint's FingerprintApiWrapper: asks the platform FingerprintManager (API 23+).
package com.zenrotia.rxfingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

class FingerprintApiWrapper {
    private final FingerprintManager fingerprintManager;

    FingerprintApiWrapper(Context context) {
        fingerprintManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? context.getSystemService(FingerprintManager.class) : null;
    }

    FingerprintManager getFingerprintManager() {
        return fingerprintManager;
    }

    boolean isHardwareDetected() {
        return fingerprintManager != null && fingerprintManager.isHardwareDetected();
    }

    boolean hasEnrolledFingerprints() {
        return fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
    }

    boolean isAvailable() {
        return isHardwareDetected() && hasEnrolledFingerprints();
    }
}
