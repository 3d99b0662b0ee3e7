/*
 * Holds the screen values and copies isDayMode, totalNotesCount, loadedNotes and
 * showSetupPasswordCard onto a view in apply. A totalNotesCount of -1 is the value before any
 * count has been loaded.
 */
package com.garrorel.Diary.presentation.ui.fragments.notes

import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.presentation.ui.base.diary.DiaryViewState

class NotesViewState : DiaryViewState<NotesView> {
    var showDevMessageCard = false
    var showSetupPasswordCard = false
    var isDayMode = true
    var totalNotesCount = -1
    var loadedNotes: List<Note> = emptyList()

    override fun apply(view: NotesView, retained: Boolean) {
        view.isDayMode = isDayMode
        view.totalNotesCount = totalNotesCount
        view.loadedNotes = loadedNotes
        view.showSetupPasswordCard = showSetupPasswordCard
    }
}
