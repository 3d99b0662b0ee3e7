/*
 * Loads the hashtags for the hashtags screen, sorts them by name and tells the view to show them
 * or its empty state; it also forwards hashtag taps back to the view for navigation. initialize
 * records a screen-opened event before the first load.
 */
package com.garrorel.Diary.presentation.ui.fragments.hashtags

import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.data.Hashtag
import com.garrorel.Diary.model.managers.AnalyticsManager
import com.garrorel.Diary.model.managers.notes.NotesManager
import com.garrorel.Diary.presentation.ui.base.diary.content.DiaryContentPresenter
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.Collections
import java.util.Comparator
import javax.inject.Inject

class HashtagsPresenter @Inject constructor(
    rxHelper: RxHelper,
    analytics: AnalyticsManager,
    val notesManager: NotesManager
) : DiaryContentPresenter<List<@JvmWildcard Hashtag>, HashtagsView>(rxHelper, analytics) {
    override val logger: Logger = LoggerFactory.getLogger(javaClass)

    fun navigateToHashtag(hashtag: Hashtag) {
        view.navigateToHashtag(hashtag)
    }

    override fun initialize() {
        super.initialize()
        analytics.trackScreenOpened(ANALYTICS_SCREEN_NAME)
        updateContent()
    }

    override fun updateContent() {
        subscribePresenter(notesManager.getHashtags(), { hashtags ->
            logger.debug("updateContent: $hashtags")

            // String.compareTo orders by character code, so it is case-sensitive: "Zoo" comes
            // before "apple".
            Collections.sort(hashtags, Comparator { hashtagA, hashtagB -> hashtagA.name.compareTo(hashtagB.name) })

            // An empty result shows the no-content state instead of an empty list.
            if (hashtags.isNotEmpty()) {
                view.setContent(hashtags)
                view.setLoaded()
            } else {
                view.setNoContent()
            }
        })
    }
}
