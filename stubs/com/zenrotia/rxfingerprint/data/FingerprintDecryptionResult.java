// Stand-in for RxFingerprint's data.FingerprintDecryptionResult: one scan result of decrypt().
package com.zenrotia.rxfingerprint.data;

public class FingerprintDecryptionResult extends FingerprintAuthenticationResult {
    private final String decrypted;

    public FingerprintDecryptionResult(FingerprintResult result, String decrypted) {
        super(result);
        this.decrypted = decrypted;
    }

    public String getDecrypted() {
        return decrypted;
    }
}
