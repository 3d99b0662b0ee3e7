/*
 * Checks that a profile saved through DiaryUserManager is read back equal to what was saved. The
 * manager receives an AppCompatActivity through ActivityReference. init and the Google sign-in run
 * first, so getUserInfo can supply the signed-in email that the saved profile reuses.
 */
package com.garrorel.Diary.model.managers.user

import android.support.v7.app.AppCompatActivity
import com.garrorel.Diary.model.ActivityReference
import org.junit.Assert.assertEquals
import android.app.Application
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiaryUserManagerTest {

    @Test
    fun savedProfileIsReadBack() {
        // The activity is built but not run through its lifecycle, since get() is called without
        // setup().
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        val manager = DiaryUserManager(ActivityReference().apply { ref = activity })
        manager.init().blockingAwait()
        manager.doAuthWithGoogle().blockingAwait()
        val email = manager.getUserInfo().blockingGet().email

        val profile = DiaryUserInfo(email, "Ann", birthDate = LocalDate.of(1990, 5, 17),
                gender = UserGender.FEMALE, city = "Oslo")
        manager.saveUserInfo(profile).blockingAwait()

        // The assertion relies on equals of DiaryUserInfo covering every field set above.
        assertEquals(profile, manager.getUserInfo().blockingGet())
    }
}
