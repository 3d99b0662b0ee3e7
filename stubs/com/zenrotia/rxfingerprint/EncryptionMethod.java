// Stand-in for RxFingerprint's EncryptionMethod (the library is not served by a registry).
package com.zenrotia.rxfingerprint;

public enum EncryptionMethod {
    AES, RSA
}
