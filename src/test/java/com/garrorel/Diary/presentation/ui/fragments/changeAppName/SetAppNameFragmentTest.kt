/*
 * Drives the launcher icon picker opened from settings, then reads the enabled state of the
 * MainActivity aliases. The alias of the row tapped first must be enabled and the other aliases
 * disabled. The row at position 1 maps to the settings alias, as the assertions show. A tap on a
 * second row while the first choice is still pending must not replace it. The confirmation toast
 * is only checked after the main looper has run for several seconds.
 */
package com.garrorel.Diary.presentation.ui.fragments.changeAppName

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Looper
import android.support.v7.widget.RecyclerView
import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.click
import com.garrorel.Diary.presentation.idle
import com.garrorel.Diary.presentation.latestDialog
import com.garrorel.Diary.presentation.openSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SetAppNameFragmentTest {

    @Test
    fun pickedIconEnablesItsLauncherEntryOnly() {
        val activity = openSettings()
        activity.click(R.id.app_icon_setup)
        val icons = latestDialog.findViewById<RecyclerView>(R.id.app_name_recycler_view)
        icons.getChildAt(1).performClick()
        idle()
        // A second tap during the wait leaves the first choice.
        icons.getChildAt(2).performClick()
        idle()

        // Asks the package manager for the enabled setting of an activity alias, whose component
        // name is MainActivity's class name plus a dash and the alias suffix.
        fun state(alias: String) = activity.packageManager.getComponentEnabledSetting(ComponentName(
                "com.garrorel.Diary", "com.garrorel.Diary.presentation.ui.main.activity.MainActivity-$alias"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("settings"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("default"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("camera"))

        // Advances the paused main looper's clock by eight seconds so that tasks posted with a
        // delay up to that long run; the toast text is read only after this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertEquals("Сохранено", ShadowToast.getTextOfLatestToast())
    }
}
