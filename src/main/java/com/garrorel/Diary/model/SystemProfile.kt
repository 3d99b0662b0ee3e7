/*
 * Gathers app package and version data plus device, locale, screen and fingerprint details once,
 * in the constructor, into read-only properties, and formats them as key=value lines. Every lookup
 * is eager, so building one queries PackageManager and the window service immediately.
 */
package com.garrorel.Diary.model

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat
import android.util.DisplayMetrics
import android.view.WindowManager
import java.util.Locale
import kotlin.text.trimMargin

class SystemProfile(context: Context) {

    val appPackageName: String
    val appLabel: CharSequence
    val appVersionName: String
    val appVersionCode: Int

    // System Information
    val manufacturer: String
    val model: String
    val releaseName: String
    val sdkInt: Int
    val language: String
    val country: String
    val screenLayout: Int
    val density: Float
    val fingerprintHardwareDetected: Boolean
    init {
        val res = context.getResources()

        this.appPackageName = context.getPackageName()
        val pm: PackageManager = context.getPackageManager()
        // Flags 0 request only base info; an unknown package name would throw
        // PackageManager.NameNotFoundException.
        val ai = pm.getApplicationInfo(this.appPackageName, 0)
        val pi: PackageInfo = pm.getPackageInfo(this.appPackageName, 0)

        this.appLabel = pm.getApplicationLabel(ai)
        this.appVersionName = pi.versionName
        this.appVersionCode = pi.versionCode

        this.manufacturer = Build.MANUFACTURER
        this.model = Build.MODEL
        this.releaseName = Build.VERSION.RELEASE

        this.sdkInt = Build.VERSION.SDK_INT

        // From API 24 the configuration holds a locale list whose first entry is primary; older
        // versions expose a single locale field.
        val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            res.getConfiguration().locales.get(0)
        } else {
            res.getConfiguration().locale
        }

        this.language = locale.language
        this.country = locale.country
        // Masking keeps only the size bits, so the value is one SCREENLAYOUT_SIZE_* constant such
        // as SCREENLAYOUT_SIZE_LARGE.
        this.screenLayout = res.getConfiguration().screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        val dm = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(dm)
        this.density = dm.density

        // Reports only whether the hardware exists, not whether a fingerprint is enrolled.
        this.fingerprintHardwareDetected = FingerprintManagerCompat.from(context).isHardwareDetected()
    }

    fun asHumanReadableString(): String {
        // trimMargin strips each line up to its leading | and drops the blank first and last
        // lines.
        return """
        |appLabel=${appLabel}
        |appPackageName=${appPackageName}
        |appVersionName=${appVersionName}
        |appVersionCode=${appVersionCode}
        |manufacturer=${manufacturer}
        |model=${model}
        |releaseName=${releaseName}
        |sdk-int=${sdkInt}
        |language=${language}
        |country=${country}
        |screenName-layout=${screenLayout}
        |density=${density}
        |fingerprintHardwareDetected=$fingerprintHardwareDetected
        """.trimMargin()
    }
}
