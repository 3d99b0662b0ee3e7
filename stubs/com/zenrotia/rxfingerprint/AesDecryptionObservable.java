// Stand-in for RxFingerprint's AesDecryptionObservable: a scan unlocks the AES keystore key that
// decrypts what AesEncryptionObservable produced.
package com.zenrotia.rxfingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import com.zenrotia.rxfingerprint.data.FingerprintDecryptionResult;
import com.zenrotia.rxfingerprint.data.FingerprintResult;

import java.nio.charset.StandardCharsets;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

import io.reactivex.Observable;

class AesDecryptionObservable extends FingerprintObservable<FingerprintDecryptionResult> {
    private final String alias;
    private final String cipherText;

    static Observable<FingerprintDecryptionResult> create(Context context, String keyName, String cipherText) {
        return Observable.create(new AesDecryptionObservable(context, keyName, cipherText));
    }

    private AesDecryptionObservable(Context context, String keyName, String cipherText) {
        super(context);
        this.alias = alias(keyName);
        this.cipherText = cipherText;
    }

    @Override
    FingerprintManager.CryptoObject initCryptoObject() throws Exception {
        String[] parts = cipherText.split(SEPARATOR);
        if (parts.length != 2) throw new IllegalArgumentException("Not a cipher text of encrypt()");
        Cipher cipher = Cipher.getInstance(AesEncryptionObservable.TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, (Key) keyStore().getKey(alias, null), new IvParameterSpec(decode(parts[0])));
        return new FingerprintManager.CryptoObject(cipher);
    }

    @Override
    FingerprintDecryptionResult result(FingerprintResult result, Cipher cipher) throws Exception {
        if (cipher == null) return new FingerprintDecryptionResult(result, null);
        byte[] decrypted = cipher.doFinal(decode(cipherText.split(SEPARATOR)[1]));
        return new FingerprintDecryptionResult(result, new String(decrypted, StandardCharsets.UTF_8));
    }
}
