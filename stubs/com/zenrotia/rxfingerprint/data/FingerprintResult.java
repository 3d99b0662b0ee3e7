// Stand-in for RxFingerprint's data.FingerprintResult: the outcome of one fingerprint scan.
package com.zenrotia.rxfingerprint.data;

public enum FingerprintResult {
    FAILED, HELP, AUTHENTICATED
}
