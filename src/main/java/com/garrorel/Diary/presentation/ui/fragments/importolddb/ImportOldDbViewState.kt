/*
 * Records which of four screens the import view should show, as an Int code, and copies it onto
 * the view only when apply runs. The set* methods change nothing on screen by themselves. getState
 * and setState let a caller save and restore the code as a plain number.
 */
package com.garrorel.Diary.presentation.ui.fragments.importolddb

import com.garrorel.Diary.presentation.ui.base.diary.DiaryViewState

class ImportOldDbViewState : DiaryViewState<ImportOldDbView> {

    val STATE_BEFORE_FIRST_PERMISSION_REQUEST: Int = 0
    val STATE_AFTER_PERMISSION_DENIED: Int = 1
    val STATE_AFTER_NEVER_ASK_AGAIN_PERMISSION_CHECKED: Int = 2
    val STATE_IMPORT: Int = 3

    /**
     * Starts at 0, the before-first-request code, and init sets that same value again.
     */
    private var state: Int = 0

    init {
        state = STATE_BEFORE_FIRST_PERMISSION_REQUEST
    }

    /**
     * Checks the stored code against the four constants in turn and calls the matching view
     * method. The retained flag is not read, and a code outside 0..3 leaves the view unchanged.
     */
    override fun apply(view: ImportOldDbView, retained: Boolean) {
        if (state == STATE_BEFORE_FIRST_PERMISSION_REQUEST) {
            view.setBeforeFirstPermissionRequestState()
        } else if (state == STATE_AFTER_PERMISSION_DENIED) {
            view.setAfterPermissionDeniedState()
        } else if (state == STATE_AFTER_NEVER_ASK_AGAIN_PERMISSION_CHECKED) {
            view.setAfterNeverAskAgainPermissionCheckedState()
        } else if (state == STATE_IMPORT) {
            view.setImportInProgress()
        }
    }

    fun setBeforeFirstPermissionRequestState() {
        state = STATE_BEFORE_FIRST_PERMISSION_REQUEST
    }

    fun setAfterPermissionDeniedState() {
        state = STATE_AFTER_PERMISSION_DENIED
    }

    fun setAfterNeverAskAgainPermissionCheckedState() {
        state = STATE_AFTER_NEVER_ASK_AGAIN_PERMISSION_CHECKED
    }

    fun setImportState() {
        state = STATE_IMPORT
    }

    fun getState(): Int {
        return state
    }

    fun setState(state: Int) {
        this.state = state
    }
}
