// Stand-in for RxFingerprint's FingerprintAuthenticationObservable: a plain fingerprint scan.
package com.zenrotia.rxfingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import com.zenrotia.rxfingerprint.data.FingerprintAuthenticationResult;
import com.zenrotia.rxfingerprint.data.FingerprintResult;

import javax.crypto.Cipher;

import io.reactivex.Observable;

class FingerprintAuthenticationObservable extends FingerprintObservable<FingerprintAuthenticationResult> {

    static Observable<FingerprintAuthenticationResult> create(Context context) {
        return Observable.create(new FingerprintAuthenticationObservable(context));
    }

    private FingerprintAuthenticationObservable(Context context) {
        super(context);
    }

    @Override
    FingerprintManager.CryptoObject initCryptoObject() {
        return null;
    }

    @Override
    FingerprintAuthenticationResult result(FingerprintResult result, Cipher cipher) {
        return new FingerprintAuthenticationResult(result);
    }
}
