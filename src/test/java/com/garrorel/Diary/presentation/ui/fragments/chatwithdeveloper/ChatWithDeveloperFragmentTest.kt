/*
 * Opens the chat screen from settings and checks three things. Its web view has JavaScript on. A
 * URL loaded inside it is handed to an outside ACTION_VIEW intent. After Back, the settings row
 * that opened the screen is visible again.
 */
package com.garrorel.Diary.presentation.ui.fragments.chatwithdeveloper

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.click
import com.garrorel.Diary.presentation.content
import com.garrorel.Diary.presentation.idle
import com.garrorel.Diary.presentation.openSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatWithDeveloperFragmentTest {

    @Test
    fun chatScreenRunsOpensLinksAndKeepsItsRow() {
        val activity = openSettings()
        activity.click(R.id.chat_with_developer_view)

        assertTrue(activity.content is ChatWithDeveloperFragment)
        val webView = activity.findViewById<WebView>(R.id.jivosite_web_view)
        assertTrue(webView.settings.javaScriptEnabled)
        // Calling the installed WebViewClient directly stands in for a link tap inside the page;
        // the activity must then have started a view intent for that exact URL.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://example.org/")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.org/", opened.dataString)

        // Back must leave the chat and show the settings screen with its chat row visible.
        activity.onBackPressed()
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.chat_with_developer_view).visibility)
    }
}
