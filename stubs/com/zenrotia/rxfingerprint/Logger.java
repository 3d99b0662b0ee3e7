// Stand-in for RxFingerprint's Logger: holds the logger the fingerprint observables report to.
package com.zenrotia.rxfingerprint;

import android.util.Log;

class Logger {
    private static final RxFingerprintLogger DEFAULT = new RxFingerprintLogger() {
        @Override
        public void warn(String message) {
            Log.w("RxFingerprint", message);
        }

        @Override
        public void error(String message, Throwable throwable) {
            Log.e("RxFingerprint", message, throwable);
        }
    };

    private static RxFingerprintLogger logger = DEFAULT;

    static void disableLogging() {
        logger = null;
    }

    static void setLogger(RxFingerprintLogger newLogger) {
        logger = newLogger;
    }

    static void warn(String message) {
        if (logger != null) logger.warn(message);
    }

    static void error(String message, Throwable throwable) {
        if (logger != null) logger.error(message, throwable);
    }
}
