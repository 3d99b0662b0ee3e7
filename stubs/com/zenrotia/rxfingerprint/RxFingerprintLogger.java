// Stand-in for RxFingerprint's RxFingerprintLogger: the logging hook RxFingerprint.setLogger takes.
package com.zenrotia.rxfingerprint;

public interface RxFingerprintLogger {
    void warn(String message);

    void error(String message, Throwable throwable);
}
