/*
 * Mutable holder for security settings: fingerprint unlock defaults on, security off, nullable
 * credentials.
 */
package com.garrorel.Diary.model.data

data class SecurityData(
        var fingerprintUnlockEnabled: Boolean = true,
        var securityEnabled: Boolean = false,
        var passwordSha1: String? = null,
        var secretQuestion: String? = null,
        var secretAnswer: String? = null
)
