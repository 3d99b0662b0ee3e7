// Stand-in for RxFingerprint's data.FingerprintEncryptionResult: one scan result of encrypt().
package com.zenrotia.rxfingerprint.data;

public class FingerprintEncryptionResult extends FingerprintAuthenticationResult {
    private final String encrypted;

    public FingerprintEncryptionResult(FingerprintResult result, String encrypted) {
        super(result);
        this.encrypted = encrypted;
    }

    public String getEncrypted() {
        return encrypted;
    }
}
