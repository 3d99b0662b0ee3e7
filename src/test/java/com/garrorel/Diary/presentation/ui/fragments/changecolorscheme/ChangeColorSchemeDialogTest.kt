package com.garrorel.Diary.presentation.ui.fragments.changecolorscheme

import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.garrorel.Diary.R
import com.garrorel.Diary.model.managers.appearance.ColorScheme
import com.garrorel.Diary.presentation.appComponent
import com.garrorel.Diary.presentation.click
import com.garrorel.Diary.presentation.idle
import com.garrorel.Diary.presentation.latestDialog
import com.garrorel.Diary.presentation.openSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChangeColorSchemeDialogTest {

    @Test
    fun pickedSchemeIsStoredAndTheActivityRecreated() {
        val activity = openSettings()
        activity.click(R.id.color_scheme_view)

        val list = latestDialog.findViewById<RecyclerView>(R.id.color_schemes_recycler_view)
        val blue = (0 until list.childCount).map { list.getChildAt(it) }.single {
            it.findViewById<TextView>(R.id.color_scheme_title_text_view).text == activity.getString(R.string.dialog_change_color_scheme_blue)
        }
        blue.performClick()
        idle()

        assertEquals(ColorScheme.BLUE, appComponent.appearenceManager().getCurrentColorScheme().blockingGet())
        assertTrue(activity.isDestroyed)
    }
}
