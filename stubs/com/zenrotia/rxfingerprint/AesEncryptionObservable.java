// Stand-in for RxFingerprint's AesEncryptionObservable: a scan unlocks an AES keystore key that
// encrypts the text; the result is "<iv>-_-<cipher text>", both Base64.
package com.zenrotia.rxfingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import com.zenrotia.rxfingerprint.data.FingerprintEncryptionResult;
import com.zenrotia.rxfingerprint.data.FingerprintResult;

import java.nio.charset.StandardCharsets;
import java.security.Key;

import javax.crypto.Cipher;

import io.reactivex.Observable;

class AesEncryptionObservable extends FingerprintObservable<FingerprintEncryptionResult> {
    static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";

    private final String alias;
    private final String plainText;

    static Observable<FingerprintEncryptionResult> create(Context context, String keyName, String plainText) {
        return Observable.create(new AesEncryptionObservable(context, keyName, plainText));
    }

    private AesEncryptionObservable(Context context, String keyName, String plainText) {
        super(context);
        this.alias = alias(keyName);
        this.plainText = plainText;
    }

    @Override
    FingerprintManager.CryptoObject initCryptoObject() throws Exception {
        ensureKey(alias, false);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, (Key) keyStore().getKey(alias, null));
        return new FingerprintManager.CryptoObject(cipher);
    }

    @Override
    FingerprintEncryptionResult result(FingerprintResult result, Cipher cipher) throws Exception {
        if (cipher == null) return new FingerprintEncryptionResult(result, null);
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return new FingerprintEncryptionResult(result, encode(cipher.getIV()) + SEPARATOR + encode(encrypted));
    }
}
