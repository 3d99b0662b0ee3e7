/*
 * Presenter for the chat screen with no behaviour of its own beyond a logger. Everything else
 * comes from DiaryPresenter with the injected RxHelper and AnalyticsManager.
 */
package com.garrorel.Diary.presentation.ui.fragments.chatwithdeveloper

import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.managers.AnalyticsManager
import com.garrorel.Diary.presentation.ui.base.diary.DiaryPresenter
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ChatWithDeveloperPresenter @Inject constructor(rxHelper: RxHelper, analytics: AnalyticsManager) :
        DiaryPresenter<ChatWithDeveloperView>(rxHelper, analytics) {

    override val logger: Logger = LoggerFactory.getLogger(javaClass)

}
