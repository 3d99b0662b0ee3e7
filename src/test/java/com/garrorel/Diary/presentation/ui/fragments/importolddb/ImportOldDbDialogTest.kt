/*
 * Creates a legacy SQLite database named myDB holding one note before MainActivity starts, then
 * follows the import dialog the activity shows. Before any request it shows its first message, and
 * its positive button requests the storage permission. An empty permission result must leave the
 * dialog unchanged. Once the permission is granted and the activity resumes, the old note must be
 * stored, the dialog gone and the note visible in the notes list underneath.
 */
package com.garrorel.Diary.presentation.ui.fragments.importolddb

import android.Manifest
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.garrorel.Diary.R
import com.garrorel.Diary.model.data.parts.TextBlockPart
import com.garrorel.Diary.presentation.appComponent
import com.garrorel.Diary.presentation.idle
import com.garrorel.Diary.presentation.ui.main.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImportOldDbDialogTest {

    /**
     * The Robolectric application, so the database path and strings are the ones the activity
     * itself uses.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun asksForTheStorageThenImportsTheOldNotes() {
        // The databases directory may not exist yet, so mkdirs creates the parent before SQLite
        // opens the file.
        app.getDatabasePath("myDB").apply { parentFile!!.mkdirs() }.let { file ->
            SQLiteDatabase.openOrCreateDatabase(file, null).apply {
                execSQL("CREATE TABLE notes (id INTEGER PRIMARY KEY, status INTEGER, date TEXT, tag TEXT, text TEXT)")
                // One row in the old table layout with status 0, a text date and an empty tag;
                // only the note text is checked after the import.
                execSQL("INSERT INTO notes (status, date, tag, text) VALUES (0, '05.03.2017', '', 'an old note')")
                close()
            }
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idle()
        // single fails unless exactly one ImportOldDbDialog is attached after start, so the old
        // database alone must make the activity show it.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ImportOldDbDialog>().single()
        assertEquals(app.getString(R.string.dialog_import_old_db_dialog_before_first_permissions_request_message),
                dialog.dialog!!.findViewById<TextView>(R.id.current_state_text_view).text.toString())

        dialog.positiveButton.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions.single())
        // An interrupted request answers with empty arrays and leaves the dialog as it was.
        activity.onRequestPermissionsResult(request.requestCode, arrayOf(), intArrayOf())
        // Each permission result is followed by a pause and resume before the dialog's state is
        // read.
        controller.pause().resume()
        idle()
        assertEquals(app.getString(R.string.dialog_import_old_db_dialog_before_first_permissions_request_message),
                dialog.dialog!!.findViewById<TextView>(R.id.current_state_text_view).text.toString())
        // grantPermissions makes permission checks report the storage permission as held, matching
        // the GRANTED result passed next.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                intArrayOf(PackageManager.PERMISSION_GRANTED))
        controller.pause().resume()
        idle()

        // Each note's first block's first part is cast to TextBlockPart, so a note stored in
        // another shape would throw here.
        val texts = appComponent.notesManager().getAllNotes().blockingGet()
                .map { (it.blocks[0].parts[0] as TextBlockPart).text }
        assertEquals(listOf("an old note"), texts)
        // singleOrNull returns null once the dialog is gone, and would throw if two were attached.
        assertNull(activity.supportFragmentManager.fragments.filterIsInstance<ImportOldDbDialog>().singleOrNull())
        // The list under the dialog shows the imported note at once.
        val list = activity.findViewById<RecyclerView>(R.id.notes_recycler_view)
        assertTrue((0 until list.childCount).any {
            list.getChildAt(it).findViewById<TextView>(R.id.note_preview_text_view)?.text?.toString() == "an old note"
        })
    }
}
