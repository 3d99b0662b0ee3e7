/*
 * Sends screen-open and click events to Firebase Analytics, writing each to the debug log first.
 * The first two methods both log a SELECT_CONTENT event, told apart by content type "open_screen"
 * or "click_on", with ITEM_ID holding the screen name or the action; in trackClick the screen name
 * reaches only the log.
 */
package com.garrorel.Diary.model.managers

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.slf4j.LoggerFactory

class AnalyticsManager(context: Context) {

    private val logger = LoggerFactory.getLogger(javaClass)

    private val analytics = FirebaseAnalytics.getInstance(context)

    fun trackScreenOpened(screenName: String) {
        logger.debug("trackScreenOpened: $screenName")
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "open_screen")
            putString(FirebaseAnalytics.Param.ITEM_ID, screenName)
        }
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    fun trackClick(screenName: String, action: String) {
        logger.debug("trackClick: $screenName / $action")

        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "click_on")
            putString(FirebaseAnalytics.Param.ITEM_ID, action)
        }
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    fun trackDevMessageAction(screenName: String, action: String) {
        logger.debug("trackClick: $screenName / $action")

        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "click_on")
            putString(FirebaseAnalytics.Param.ITEM_ID, action)
        }

        // Here the action string itself becomes the event name, so it has to meet Firebase's
        // event-name rules; the bundle is the same as trackClick's.
        analytics.logEvent(action, bundle)
    }
}
