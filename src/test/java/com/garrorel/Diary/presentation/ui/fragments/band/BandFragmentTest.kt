/*
 * Checks that tapping the privacy policy row in settings replaces the content with BandFragment.
 * That fragment's web view must have loaded DiaryApplication.POLICY_URL with JavaScript enabled.
 */
package com.garrorel.Diary.presentation.ui.fragments.band

import android.webkit.WebView
import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.DiaryApplication
import com.garrorel.Diary.presentation.click
import com.garrorel.Diary.presentation.content
import com.garrorel.Diary.presentation.openSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BandFragmentTest {

    @Test
    fun privacyRowShowsThePolicyPage() {
        val activity = openSettings()
        activity.click(R.id.pref_privacy_policy)

        assertTrue(activity.content is BandFragment)
        val webView = activity.findViewById<WebView>(R.id.fragment_band_web_view)
        // The Robolectric shadow records the last URL passed to loadUrl, so this reads what the
        // fragment asked for without touching the network.
        assertEquals(DiaryApplication.POLICY_URL, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
    }
}
