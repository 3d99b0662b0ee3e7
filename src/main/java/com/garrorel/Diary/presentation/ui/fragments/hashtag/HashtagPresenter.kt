/*
 * Loads one hashtag by name, along with the notes tagged with it, and feeds both to the view.
 * setHashtagName must be called before initialize, which reports the screen to analytics and then
 * calls updateContent.
 */
package com.garrorel.Diary.presentation.ui.fragments.hashtag

import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.model.managers.AnalyticsManager
import com.garrorel.Diary.model.managers.notes.NotesManager
import com.garrorel.Diary.presentation.ui.base.diary.content.DiaryContentPresenter
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import javax.inject.Inject

private const val ANALYTICS_SCREEN_NAME = "hashtag"

class HashtagPresenter @Inject constructor(
    rxHelper: RxHelper,
    analytics: AnalyticsManager,
    val notesManager: NotesManager
) : DiaryContentPresenter<List<Note>, HashtagView>(rxHelper, analytics) {

    private lateinit var hashtagName: String

    override val logger: Logger = LoggerFactory.getLogger(javaClass)

    override fun initialize() {
        super.initialize()

        analytics.trackScreenOpened(ANALYTICS_SCREEN_NAME)

        updateContent()
    }

    fun navigateToNote(note: Note) {
        view.navigateToNote(note.dateTime)
    }

    fun setHashtagName(hashtagName: String) {
        this.hashtagName = hashtagName
    }

    /**
     * Each hashtag the manager emits for the name is first shown on the view and then swapped for
     * its note list. A list of, say, three notes is shown and marked loaded, while an empty list
     * shows the no-content state.
     */
    override fun updateContent() {
        subscribePresenter(
            notesManager
                .getHashtagByName(hashtagName)
                .doOnNext { view.setHashtag(it) }
                .flatMapSingle { notesManager.getNotesWithHashtag(it) },
            onNext = {
                if (it.isNotEmpty()) { view.setContent(it); view.setLoaded() } else view.setNoContent()
            }
        )
    }
}
