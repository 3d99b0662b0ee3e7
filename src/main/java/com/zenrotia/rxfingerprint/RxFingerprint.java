package com.zenrotia.rxfingerprint;

import android.content.Context;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zenrotia.rxfingerprint.data.FingerprintAuthenticationResult;
import com.zenrotia.rxfingerprint.data.FingerprintDecryptionResult;
import com.zenrotia.rxfingerprint.data.FingerprintEncryptionResult;

import io.reactivex.Observable;

/**
 * Stateless entry point. Each call builds a new observable or wrapper, and logging settings are
 * passed on to Logger.
 */
public class RxFingerprint {
    /**
     * Authenticates a successful fingerprint scan
     * @return Observable containing the fingerprint scan result
     */
    public static Observable<FingerprintAuthenticationResult> authenticate(Context context) {
        return FingerprintAuthenticationObservable.create(context);
    }

    /**
     * Encrypts the given plain text using AES and the default key
     * @return Observable with the fingerprint encryption result
     */
    public static Observable<FingerprintEncryptionResult> encrypt(Context context, String plainText) {
        // Passes a null key name, which the javadoc above describes as the default key.
        return encrypt(EncryptionMethod.AES, context, null, plainText);
    }

    /**
     * Encrypts the given plain text with the given encryption method and key
     * @return Observable with the fingerprint encryption result
     */
    public static Observable<FingerprintEncryptionResult> encrypt(EncryptionMethod encryptionMethod, Context context, @Nullable String keyName, @NonNull String plainText) {
        // A null encryptionMethod makes this switch throw NullPointerException right away, not
        // through the observable.
        switch(encryptionMethod) {
            case RSA:
                return RsaEncryptionObservable.create(context, keyName, plainText);
            case AES:
                return AesEncryptionObservable.create(context, keyName, plainText);
            default:
                // An unhandled constant is reported through onError of the returned observable,
                // not thrown to the caller.
                return Observable.error(new IllegalArgumentException("Unknown encryption method: " + encryptionMethod));
        }
    }

    /**
     * Encrypts the given plain text with the given encryption key and using AES
     * @return Observable with the fingerprint encryption result
     */
    public static Observable<FingerprintEncryptionResult> encrypt(Context context, @NonNull String keyName, @NonNull String plainText) {
        return encrypt(EncryptionMethod.AES, context, keyName, plainText);
    }

    /**
     * Decrypts the cipher text using AES and the default key
     * @return Observable with the fingerprint decryption result
     */
    public static Observable<FingerprintDecryptionResult> decrypt(Context context, String cipherText) {
        // Passes a null key name, which the javadoc above describes as the default key.
        return decrypt(EncryptionMethod.AES, context, null, cipherText);
    }

    /**
     * Decrypts the cipher text with the given decryption method and key
     * @return Observable with the fingerprint decryption result
     */
    public static Observable<FingerprintDecryptionResult> decrypt(EncryptionMethod decryptionMethod, Context context, @Nullable String keyName, @NonNull String cipherText) {
        // A null decryptionMethod makes this switch throw NullPointerException right away, not
        // through the observable.
        switch(decryptionMethod) {
            case RSA:
                return RsaDecryptionObservable.create(context, keyName, cipherText);
            case AES:
                return AesDecryptionObservable.create(context, keyName, cipherText);
            default:
                // An unhandled constant is reported through onError of the returned observable,
                // not thrown to the caller.
                return Observable.error(new IllegalArgumentException("Unknown decryption method: " + decryptionMethod));
        }
    }

    /**
     * Decrypts the cipher text with the given decryption key and using AES
     * @return Observable with the fingerprint decryption result
     */
    public static Observable<FingerprintDecryptionResult> decrypt(Context context, @NonNull String keyName, @NonNull String cipherText) {
        return decrypt(EncryptionMethod.AES, context, keyName, cipherText);
    }

    /**
     * Detects if the fingerprint scanner is available for use.
     * Use this before trying to use fingerprint authentication to check for the existence of the fingerprint hardware and put in place strategies for unavailability of fingerprint hardware.
     * @return true, if fingerprint is available, otherwise false
     */
    public static boolean isAvailable(@NonNull Context context) {
        // Builds a new wrapper on every call, so no result is cached in this class.
        return new FingerprintApiWrapper(context).isAvailable();
    }

    /**
     * Disables logging in RxFingerprint
     */
    public static void disableLogging() {
        Logger.disableLogging();
    }

    /**
     * Overrides the default logging method
     */
    public static void setLogger(RxFingerprintLogger logger) {
        Logger.setLogger(logger);
    }

    /**
     * Convenience method for checking if a throwable resulted from a permanently revoked fingerprint key.
     *
     * @param throwable the throwable to check
     * @return true if the throwable <b>was</b> caused by a permanently revoked key
     */
    public static boolean keyInvalidated(Throwable throwable) {
        // Only the throwable itself is tested. A wrapped cause is not inspected, so it gives
        // false, and null also gives false.
        return throwable instanceof KeyPermanentlyInvalidatedException;
    }

    /**
     * Checks enrolment only, with a new wrapper on each call.
     */
    public static boolean hasEnrolledFingerprints(@NonNull Context context) {
        return new FingerprintApiWrapper(context).hasEnrolledFingerprints();
    }

    /**
     * Checks hardware presence only, with a new wrapper on each call.
     */
    public static boolean isHardwareDetected(@NonNull Context context) {
        return new FingerprintApiWrapper(context).isHardwareDetected();
    }

    /**
     * Detects if the fingerprint scanner is unavailable for use.
     * Use this before trying to use fingerprint authentication to check for the existence of the fingerprint hardware and put in place strategies for unavailability of fingerprint hardware.
     *
     * @return true, if fingerprint is not available, otherwise false
     */
    public static boolean isUnavailable(@NonNull Context context) {
        // Always the exact negation of isAvailable.
        return !isAvailable(context);
    }
}
