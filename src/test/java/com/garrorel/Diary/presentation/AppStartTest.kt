/*
 * Finds the launcher activity through the package manager rather than by name, so the test follows
 * whichever activity the launcher alias targets. It then runs that activity through its lifecycle,
 * drains the main looper and checks the fragment in content_frame_layout. The NATIVE graphics mode
 * makes Robolectric draw with real native graphics, so the saved picture shows the actual screen.
 */
package com.garrorel.Diary.presentation

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.ui.fragments.notes.NotesFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app as a launcher would: prints the screen shown with its visible texts and writes a
 * picture of it to target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

  @Test
  fun launcherIntentStartsOnTheNotesList() {
    val app = RuntimeEnvironment.getApplication()
    // With no @Config application override, the app is the one declared in the manifest.
    assertTrue(app is DiaryApplication)
    val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
    // The launcher entries are activity-aliases of the activity they start.
    val activityName = app.packageManager.resolveActivity(launch, 0)!!.activityInfo.targetActivity
    @Suppress("UNCHECKED_CAST")
    val activityClass = Class.forName(activityName) as Class<Activity>
    // setup() moves the activity through create, start, resume and making it visible, so the decor
    // view has been measured and laid out.
    val activity = Robolectric.buildActivity(activityClass, launch).setup().get() as AppCompatActivity
    // Runs work still posted to the main looper, such as fragment transactions, before the screen
    // is inspected.
    shadowOf(Looper.getMainLooper()).idle()

    val screen = activity.supportFragmentManager.findFragmentById(R.id.content_frame_layout)
    println("Screen: ${screen?.javaClass?.simpleName}")
    visibleTexts(activity.window.decorView).forEach { println("  $it") }
    val decor = activity.window.decorView
    // Uses the laid-out size of the decor view; createBitmap throws if either side is zero.
    val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
    decor.draw(Canvas(bitmap))
    // Relative to the working directory of the test run.
    File("target").mkdirs()
    FileOutputStream("target/app-start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

    assertTrue(screen is NotesFragment)
  }

  /**
   * Walks the view tree depth first. isShown is false when the view or any ancestor is not
   * VISIBLE, so hidden subtrees are skipped, and blank texts are dropped. EditText is a TextView,
   * so typed text is listed too.
   */
  private fun visibleTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
  }
}
