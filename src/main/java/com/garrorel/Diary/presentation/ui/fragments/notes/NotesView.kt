/*
 * Contract between the notes screen and NotesPresenter. The presenter writes the theme flag, the
 * total count, the card flags and the note list, and reads loadedNotes back to size its paging
 * requests. Dialogs, navigation, theming and link opening are one-way calls made from the
 * presenter.
 */
package com.garrorel.Diary.presentation.ui.fragments.notes

import com.garrorel.Diary.model.data.ConfigData
import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.presentation.ui.base.diary.DiaryView
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

interface NotesView : DiaryView {

    var isDayMode: Boolean

    var totalNotesCount: Int

    var loadedNotes: List<Note>

    fun appendNotesAtBottom(notes: List<Note>)

    var showDevMessageCard: Boolean

    var showSetupPasswordCard: Boolean

    fun applyTheme()

    fun navigateToNote(dateTime: LocalDateTime)

    fun showPickDateToOpenDialog(initialDate: LocalDate)

    fun showDevMessage(config: ConfigData, showDevMessageCard: Boolean)

    fun openLink(link: String)

    fun showFeedbackDialog()
}
