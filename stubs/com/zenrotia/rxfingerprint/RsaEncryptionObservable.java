// Stand-in for RxFingerprint's RsaEncryptionObservable: encrypts with the public half of an RSA
// keystore key pair, which needs no scan; only decryption asks for the fingerprint.
package com.zenrotia.rxfingerprint;

import android.content.Context;

import com.zenrotia.rxfingerprint.data.FingerprintEncryptionResult;
import com.zenrotia.rxfingerprint.data.FingerprintResult;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

import io.reactivex.Observable;

class RsaEncryptionObservable {
    static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    static Observable<FingerprintEncryptionResult> create(Context context, String keyName, String plainText) {
        final String alias = FingerprintObservable.alias(keyName);
        return Observable.fromCallable(() -> {
            FingerprintObservable.ensureKey(alias, true);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, FingerprintObservable.keyStore().getCertificate(alias).getPublicKey());
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return new FingerprintEncryptionResult(FingerprintResult.AUTHENTICATED, FingerprintObservable.encode(encrypted));
        });
    }
}
