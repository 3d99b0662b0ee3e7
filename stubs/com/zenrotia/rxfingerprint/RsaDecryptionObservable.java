// Stand-in for RxFingerprint's RsaDecryptionObservable: a scan unlocks the private half of the RSA
// keystore key pair that decrypts what RsaEncryptionObservable produced.
package com.zenrotia.rxfingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import com.zenrotia.rxfingerprint.data.FingerprintDecryptionResult;
import com.zenrotia.rxfingerprint.data.FingerprintResult;

import java.nio.charset.StandardCharsets;
import java.security.Key;

import javax.crypto.Cipher;

import io.reactivex.Observable;

class RsaDecryptionObservable extends FingerprintObservable<FingerprintDecryptionResult> {
    private final String alias;
    private final String cipherText;

    static Observable<FingerprintDecryptionResult> create(Context context, String keyName, String cipherText) {
        return Observable.create(new RsaDecryptionObservable(context, keyName, cipherText));
    }

    private RsaDecryptionObservable(Context context, String keyName, String cipherText) {
        super(context);
        this.alias = alias(keyName);
        this.cipherText = cipherText;
    }

    @Override
    FingerprintManager.CryptoObject initCryptoObject() throws Exception {
        Cipher cipher = Cipher.getInstance(RsaEncryptionObservable.TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, (Key) keyStore().getKey(alias, null));
        return new FingerprintManager.CryptoObject(cipher);
    }

    @Override
    FingerprintDecryptionResult result(FingerprintResult result, Cipher cipher) throws Exception {
        if (cipher == null) return new FingerprintDecryptionResult(result, null);
        byte[] decrypted = cipher.doFinal(decode(cipherText));
        return new FingerprintDecryptionResult(result, new String(decrypted, StandardCharsets.UTF_8));
    }
}
