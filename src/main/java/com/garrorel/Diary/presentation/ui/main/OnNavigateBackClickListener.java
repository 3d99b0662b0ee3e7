/*
 * Callback for a back-navigation click; implementers decide what onNavigateBack does.
 */
package com.garrorel.Diary.presentation.ui.main;

public interface OnNavigateBackClickListener {
    void onNavigateBack();
}
