/*
 * Declares an empty class that holds no state and defines no behavior.
 */
package com.garrorel.Diary.presentation.ui.base.diary.content

class DiaryContentFragmentDialog {
}
