/*
 * Opens the profile editor after the auth tap in settings. Editing the first name must reach the
 * user manager with no save button. Picking a birth date after today must show a snackbar error
 * and leave the stored birth date empty.
 */
package com.garrorel.Diary.presentation.ui.fragments.edituser

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.EditText
import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.appComponent
import com.garrorel.Diary.presentation.click
import com.garrorel.Diary.presentation.content
import com.garrorel.Diary.presentation.idle
import com.garrorel.Diary.presentation.latestDialog
import com.garrorel.Diary.presentation.debuggableAndSignedOut
import com.garrorel.Diary.presentation.openSettings
import com.garrorel.Diary.presentation.snackbarText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
class EditUserFragmentTest {

    @Test
    fun savesTheProfileAndRefusesABirthDateAfterToday() {
        debuggableAndSignedOut()
        val activity = openSettings()
        activity.click(R.id.do_auth_view)
        activity.click(R.id.user_view)
        assertTrue(activity.content is EditUserFragment)
        val firstName = activity.findViewById<EditText>(R.id.first_name_edit_text)
        // The first name Test is what the profile holds after the do_auth tap that precedes
        // opening the editor.
        assertEquals("Test", firstName.text.toString())

        firstName.setText("Anna")
        // idle runs the queued save, after which the user manager already returns the new name.
        idle()
        assertEquals("Anna", appComponent.diaryUserManager().getUserInfo().blockingGet().firstName)

        activity.click(R.id.birth_edit_text)
        // Tomorrow is after today on every run, so the refusal does not depend on the date the
        // test runs.
        val tomorrow = LocalDate.now().plusDays(1)
        (latestDialog as DatePickerDialog).apply {
            // DatePicker months are zero-based while LocalDate.monthValue runs 1 to 12, hence the
            // minus one; March, monthValue 3, is passed as 2.
            updateDate(tomorrow.year, tomorrow.monthValue - 1, tomorrow.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.fragment_edit_birth_after_now_error),
                activity.snackbarText)
        // birthDate is still null after the refusal, so the rejected date was not written.
        assertNull(appComponent.diaryUserManager().getUserInfo().blockingGet().birthDate)
    }
}
