/*
 * Loads one diary image by id for the viewer, decides whether the remove action is offered, and
 * copies the image file into the public downloads directory. setImageId must come before
 * initialize. initialize hides the remove item and fetches the image. Only when the image has a
 * non-empty path does it store it, show the remove item and push the content. Remove and download
 * both act on that stored image.
 */
package com.garrorel.Diary.presentation.ui.fragments.note.imageviewer

import android.net.Uri
import android.os.Environment
import com.garrorel.Diary.R
import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.data.DiaryImage
import com.garrorel.Diary.model.managers.AnalyticsManager
import com.garrorel.Diary.model.managers.notes.NotesManager
import com.garrorel.Diary.presentation.ui.base.diary.content.DiaryContentPresenter
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private const val ANALYTICS_SCREEN_NAME = "view_image"

class ImageViewerPresenter @Inject constructor(
        rxHelper: RxHelper,
        analytics: AnalyticsManager,
        val notesManager: NotesManager
) : DiaryContentPresenter<DiaryImage, ImageViewerView>(rxHelper, analytics) {

    private lateinit var imageId: UUID
    /**
     * Stays null until a load returns an image with a non-empty path; updateContent and
     * removeImageFromNote assert that it is non-null.
     */
    private var image: DiaryImage? = null
    override val logger: Logger = LoggerFactory.getLogger(javaClass)

    private fun getPublicDownloadStorageDir(): Observable<File?> = Observable.just(File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS).absolutePath))

    fun downloadImage() {
        if (image != null && isExternalStorageWritable()) {
            val publicDownloadStorageDir = getPublicDownloadStorageDir()

            // The copy keeps the source file name: a path ending in photos/abc.jpg is saved as
            // abc.jpg in downloads.
            val name = Uri.parse(image?.path).lastPathSegment
            val imageFile = File(image?.path)
            if (imageFile.exists() && publicDownloadStorageDir != null) {
                var outStream: FileOutputStream? = null
                publicDownloadStorageDir?.subscribe({
                    if (it == null) {
                        view.showResultSnackBar(R.string.fragment_viewer_image_not_save)
                    } else {
                        val file = File(it, name)
                        // An existing file with the same name in downloads is replaced.
                        if (file.exists()) {
                            file.delete()
                        }
                        file.createNewFile()
                        //write the bytes in file
                        val bs = imageFile.readBytes()
                        outStream = FileOutputStream(file)
                        outStream?.write(bs)
                        outStream?.flush()
                        outStream?.close()

                        view.showResultSnackBar(R.string.fragment_viewer_image_save)
                    }
                }, {
                    // A failed create, read or write closes the copy and reports it as not saved.
                    outStream?.close()
                    view.showResultSnackBar(R.string.fragment_viewer_image_not_save)
                })
            } else {
                view.showResultSnackBar(R.string.fragment_viewer_image_not_save)
            }
        } else {
            view.showResultSnackBar(R.string.fragment_viewer_image_not_save)
        }
    }

    override fun initialize() {
        super.initialize()
        // Hidden until the load succeeds, so remove cannot be chosen while image is still null.
        view.setRemoveImageButtonVisible(false)
        logger.debug("initialize")
        logger.debug("getImageById: $imageId")
        // A failed lookup becomes an image with an empty path, which the handler below skips, so
        // the viewer stays empty and the remove item stays hidden.
        subscribePresenter(notesManager.getImageById(imageId).onErrorReturn {
            DiaryImage(imageId, "")
        }, {
            logger.debug("image: $it")

            if (it.path.isNotEmpty()) {
                image = it
                view.setRemoveImageButtonVisible(true)
                updateContent()
            }
        })
        analytics.trackScreenOpened(ANALYTICS_SCREEN_NAME)
    }

    /**
     * True only when external storage is mounted with read and write access.
     */
    fun isExternalStorageWritable(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    fun removeImageFromNote() {
        with(view) {
            // Precondition: the image has loaded; the remove item stays hidden until then.
            removeImageFromNoteAndNavigateBack(image!!)
        }
    }

    fun setImageId(imageId: UUID) {
        this.imageId = imageId
    }

    override fun updateContent() {
        logger.debug("updateContent: $image")
        view.setContent(image!!)
        view.setLoaded()
    }
}
