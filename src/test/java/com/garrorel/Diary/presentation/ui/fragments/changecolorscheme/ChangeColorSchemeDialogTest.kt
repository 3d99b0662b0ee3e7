/*
 * Opens the colour scheme dialog from settings and checks that every row's swatch renders a
 * different colour. It then taps the row titled with the blue scheme string and checks two
 * results: the appearance manager now returns ColorScheme.BLUE, and the activity has been
 * destroyed. The swatch check draws views into an off-screen bitmap, which relies on the graphics
 * mode set on the class.
 */
package com.garrorel.Diary.presentation.ui.fragments.changecolorscheme

import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.v7.widget.RecyclerView
import android.view.View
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
import org.robolectric.annotation.GraphicsMode

/**
 * NATIVE graphics mode makes Canvas drawing produce real pixels, which swatchColor reads back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChangeColorSchemeDialogTest {

    /**
     * Samples the centre pixel as an ARGB int using the view's laid-out size. The view must
     * already be measured, because Bitmap.createBitmap throws for a zero width or height.
     */
    private fun swatchColor(row: View): Int {
        val swatch = row.findViewById<View>(R.id.color_scheme_icon_view)
        val bitmap = Bitmap.createBitmap(swatch.width, swatch.height, Bitmap.Config.ARGB_8888)
        swatch.draw(Canvas(bitmap))
        return bitmap.getPixel(swatch.width / 2, swatch.height / 2)
    }

    @Test
    fun pickedSchemeIsStoredAndTheActivityRecreated() {
        val activity = openSettings()
        activity.click(R.id.color_scheme_view)

        val list = latestDialog.findViewById<RecyclerView>(R.id.color_schemes_recycler_view)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Each row's swatch shows its own scheme's colour.
        assertEquals(rows.size, rows.map { swatchColor(it) }.distinct().size)
        // single throws unless exactly one row carries the blue title, so a missing or duplicated
        // row fails the test here.
        rows.single {
            it.findViewById<TextView>(R.id.color_scheme_title_text_view).text == activity.getString(R.string.dialog_change_color_scheme_blue)
        }.performClick()
        idle()

        // blockingGet waits for the Rx result, so the assertion sees the stored scheme rather than
        // a pending value.
        assertEquals(ColorScheme.BLUE, appComponent.appearenceManager().getCurrentColorScheme().blockingGet())
        assertTrue(activity.isDestroyed)
    }
}
