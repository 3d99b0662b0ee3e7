/*
 * Marker view contract for the band screen, adding nothing to DiaryView.
 */
package com.garrorel.Diary.presentation.ui.fragments.band

import com.garrorel.Diary.presentation.ui.base.diary.DiaryView

interface BandView : DiaryView
