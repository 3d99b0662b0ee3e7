// Stand-in for RxFingerprint's data.FingerprintAuthenticationResult: one scan result of authenticate().
package com.zenrotia.rxfingerprint.data;

public class FingerprintAuthenticationResult {
    private final FingerprintResult result;

    public FingerprintAuthenticationResult(FingerprintResult result) {
        this.result = result;
    }

    public FingerprintResult getResult() {
        return result;
    }
}
