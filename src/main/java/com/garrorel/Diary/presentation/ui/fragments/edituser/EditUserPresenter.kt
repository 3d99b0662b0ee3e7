/*
 * Loads the stored user info into the view on initialize and saves whatever info the view holds
 * when asked. A birth date after today is not saved; the stored info is reloaded, the error shown
 * and the event tracked.
 */
package com.garrorel.Diary.presentation.ui.fragments.edituser

import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.managers.AnalyticsManager
import com.garrorel.Diary.model.managers.user.DiaryUserManager
import com.garrorel.Diary.presentation.ui.base.diary.DiaryPresenter
import org.threeten.bp.LocalDate
import javax.inject.Inject

class EditUserPresenter @Inject constructor(
        rxHelper: RxHelper,
        analytics: AnalyticsManager,
        private val diaryUserManager: DiaryUserManager
) : DiaryPresenter<EditUserView>(rxHelper, analytics) {

    public override fun initialize() {
        super.initialize()

        analytics.trackScreenOpened(SCREEN_NAME)

        updateViewFromUserInfo()
    }

    private fun updateViewFromUserInfo() {
        // Each emission goes to the view's userInfo setter, which refills every field.
        subscribePresenter(diaryUserManager.getUserInfo()) { view.userInfo = it }
    }

    fun saveUserInfo() {
        // Nothing is saved while the view holds no user info yet.
        val userInfo = view.userInfo ?: return
        // A missing birth date counts as not after today, so the info is saved.
        val birthDateAfterNow = userInfo.birthDate?.isAfter(LocalDate.now()) ?: false
        if (birthDateAfterNow) {
            updateViewFromUserInfo()
            view.showDatePickedAfterNowError()
            analytics.trackClick(SCREEN_NAME,"picked_date_after_now")
        } else {
            subscribePresenter(diaryUserManager.saveUserInfo(userInfo))
        }
    }

    companion object {
        private const val SCREEN_NAME = "edit_user"
    }

}
