/*
 * Screen name that HashtagsPresenter reports to analytics when the screen opens.
 */
@file:JvmName("HashtagsPresenterKt")

package com.garrorel.Diary.presentation.ui.fragments.hashtags

internal const val ANALYTICS_SCREEN_NAME = "hashtags"
