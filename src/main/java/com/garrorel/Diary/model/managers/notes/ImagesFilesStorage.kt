/*
 * Copies images picked by content URI into the app's diary images directory, and checks or deletes
 * those copies, each as a lazy Rx Observable. addImage gets the extension and an input stream
 * through ContentProvidersManager, creates the directory if it is absent, and writes the stream to
 * "<id>.<extension>". It then emits a DiaryImage holding the file's absolute path. fileExists and
 * removeImage work only from that stored path.
 */
package com.garrorel.Diary.model.managers.notes

import com.garrorel.Diary.model.data.DiaryImage
import com.garrorel.Diary.model.data.ImageToImport
import com.garrorel.Diary.model.extensions.writeFromInputStream
import com.garrorel.Diary.model.managers.ContentProvidersManager
import com.garrorel.Diary.model.managers.info.AppInfo

import io.reactivex.Observable

import java.io.File

import org.slf4j.LoggerFactory

class ImagesFilesStorage(appInfo: AppInfo,
                         private val contentProvidersManager: ContentProvidersManager) {

    private val logger = LoggerFactory.getLogger(javaClass)

    private val appImagesDir = File(appInfo.appDiaryImagesDir)

    fun addImage(imageToImport: ImageToImport): Observable<DiaryImage> {
        // Nothing runs until subscription; the extension lookup and the stream opening happen
        // then.
        return Observable.fromCallable {
            val uri = imageToImport.uri
            val extension = contentProvidersManager.getFileExtension(uri)
            val stream = contentProvidersManager.openInputStream(uri)
            // The file name depends only on the import id and its extension, so the same pair
            // always maps to the same path.
            val imageFile = File(appImagesDir, "${imageToImport.id}.${extension}")

            // mkdir creates only the last directory, so the parent of appDiaryImagesDir must
            // already exist.
            if (!appImagesDir.exists()) {
                logger.debug("addImage: mkdir for: $appImagesDir")

                appImagesDir.mkdir()

            }
            logger.debug("addImage: createNewFile for: $imageFile")

            // createNewFile returns false without failing when the file already exists, so a
            // repeated id and extension still reach the write.
            imageFile.createNewFile()
            imageFile.writeFromInputStream(stream)


            DiaryImage(id = imageToImport.id,
                    path = imageFile.absolutePath)
        }
    }

    fun fileExists(image: DiaryImage): Observable<Boolean> {
        // The check runs at subscription, emits exactly one value, then completes.
        return Observable.create { emitter ->
            val imageFile = File(image.path)
            emitter.onNext(imageFile.exists())
            emitter.onComplete()
        }
    }

    fun removeImage(image: DiaryImage): Observable<Boolean> {
        return Observable.fromCallable {
            logger.debug("removeImage: $image")
            val imageFile = File(image.path)
            // The emitted Boolean is the delete result, false when nothing was deleted.
            imageFile.delete()
        }

    }
}
