/*
 * View state for the band screen; apply restores nothing because no state is kept.
 */
package com.garrorel.Diary.presentation.ui.fragments.band

import com.garrorel.Diary.presentation.ui.base.diary.DiaryViewState

class BandViewState : DiaryViewState<BandView> {

    override fun apply(
            view: BandView?,
            retained: Boolean
    ) {
    }

}
