/*
 * Builds and restores zip backups of the diary, each run as an Rx Completable, with a Single for
 * the photo total. allToExport writes every note as HTML into a working directory, copies its
 * images beside it, zips both and then deletes the working copies. simpleExportTo zips the raw
 * database file and the images directory, and simpleImportFrom reverses it, overwriting the
 * database and writing image entries back. dbFile and imagesDir are fixed at construction from
 * infoManager.appInfo and are shared by export and import.
 */
package com.garrorel.Diary.model.managers

import android.content.Context
import com.garrorel.Diary.model.R
import com.garrorel.Diary.model.data.parts.ImageBlockPart
import com.garrorel.Diary.model.data.parts.TextBlockPart
import com.garrorel.Diary.model.managers.info.InfoManager
import com.garrorel.Diary.model.managers.notes.NotesManager
import com.garrorel.Diary.model.utils.FileUtils
import com.garrorel.Diary.model.utils.NoteHelper
import com.garrorel.Diary.model.utils.readTextAndClose
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class NotesBackupManager(private val infoManager: InfoManager,
                         private val notesManager: NotesManager) {

  private val logger: Logger = LoggerFactory.getLogger(javaClass)

  /**
   * Platform line separator appended after every HTML line written to notes.html.
   */
  val KEY_SEPARATOR = System.getProperty("line.separator")
  val KEY_DIV_CLOSE = "</div>"
  val KEY_DIV_OPEN = "<div class=\"note\">"
  val IMAGE_FOLDER = "images/"
  val NOTES_FILE_NAME = "notes.html"

  /**
   * The same file is copied out by simpleExportTo and overwritten by simpleImportFrom.
   */
  private val dbFile = File(infoManager.appInfo.appDatabasesDir, SIMPLE_ZIP_DB_NAME)
  private val imagesDir: File = File(infoManager.appInfo.appDiaryImagesDir)

  fun calculatePhotosSize():Single<Long> {
    return Single.fromCallable<Long> { imagesDir.walkTopDown().map { it.length() }.sum() }
  }

  /**
   * targetFile is only a working directory for notes.html and copied images; the finished zip goes
   * to backupFile.
   */
  fun allToExport(context: Context, targetFile: File, backupFile: File): Completable {

    return Completable.fromAction {
      val notesFile = File(targetFile, NOTES_FILE_NAME)
      val imageFolder = File(targetFile, SIMPLE_ZIP_IMAGES_DIR)

      val zos = ZipOutputStream(FileOutputStream(backupFile))
      // The style resource text is written first, so the notes follow it in the HTML.
      var rawResource = context.resources.openRawResource(R.raw.style).readTextAndClose()

      // When the app images directory is absent, imageFolder is not created, so each image copy
      // below throws, is caught and leaves no img tag.
      if (imagesDir.exists()) {
        imageFolder.mkdirs()
      }

      // Append mode, here and per note below, so every write adds to the end of notes.html.
      var fos = FileOutputStream(notesFile, true)
      fos.write((rawResource + KEY_SEPARATOR).toByteArray())
      fos.close()

      // blockingSubscribe at the end runs this chain synchronously inside fromAction, so the
      // Completable completes only after the zip is written.
      notesManager.getAllNotes()
          .flatMapObservable { Observable.fromIterable(it) }
          .map { note ->
            fos = FileOutputStream(notesFile, true)
            fos.write((KEY_DIV_OPEN + KEY_SEPARATOR).toByteArray())
            fos.write(("<p class=\"date\">" + NoteHelper.getFormattedDate(note.dateTime.toString()) + "</p>" + KEY_SEPARATOR).toByteArray())
            note.blocks.forEach {
              // Only the first part of each block is rendered; a first part of any other type
              // writes nothing.
              val part = it.parts[0]
              when (part) {
                is TextBlockPart -> {
                  fos.write(("<p class=\"text\">" + part.text + "</p>" + KEY_SEPARATOR).toByteArray())
                }
                is ImageBlockPart -> {
                  // Only the file name is kept, so two images with the same name in different
                  // folders share one copy.
                  val imgName = File(part.image.path).name
                  val imgFullPath = part.image.path
                  var source: FileChannel? = null
                  var destination: FileChannel? = null

                  try {
                    val file = File(imageFolder, imgName)
                    source = FileInputStream(imgFullPath).channel
                    destination = FileOutputStream(file).channel
                    destination?.transferFrom(source, 0, source.size())
                    // The tag is written after a successful copy, and its relative src matches the
                    // images/ zip entries below.
                    fos.write(("<p><img src=images/" + imgName + "></p>" + KEY_SEPARATOR).toByteArray())
                  } catch (e: Exception) {
                    e.printStackTrace()
                  } finally {
                    source?.close()
                    destination?.close()
                  }
                }
              }
            }
            fos.write((KEY_DIV_CLOSE + KEY_SEPARATOR).toByteArray())
            fos.close()
          }
          .doOnComplete {
            // The zip is filled and the working files removed only when notes.html exists.
            if (notesFile.exists()) {
              // The trailing slash in IMAGE_FOLDER makes this a directory entry.
              zos.putNextEntry(ZipEntry(IMAGE_FOLDER))
              zos.closeEntry()

              zos.putNextEntry(ZipEntry(NOTES_FILE_NAME))
              notesFile.inputStream().use { it.copyTo(zos) }
              zos.closeEntry()

              if (imageFolder.exists()) {
                logger.debug("let's iterate through images")
                imageFolder.listFiles().forEach {
                  logger.debug("add entry to zip: " + it)
                  zos.putNextEntry(ZipEntry(IMAGE_FOLDER + it.name))
                  it.inputStream().use { input -> input.copyTo(zos) }
                  zos.closeEntry()
                }
              }

              // Closing writes the zip's central directory; before that the archive is incomplete.
              zos.close()

              notesFile.delete()
              FileUtils.deleteFolder(imageFolder)
            }

          }
          .blockingSubscribe()
    }

  }

  fun simpleExportTo(targetFile: File): Completable {
    return Completable.fromAction {
      val zos = ZipOutputStream(FileOutputStream(targetFile))
      // Directory entry "images/", then each file goes in as "images/<name>", the layout
      // simpleImportFrom reads.
      zos.putNextEntry(ZipEntry(SIMPLE_ZIP_IMAGES_DIR + "/"))
      zos.closeEntry()

      zos.putNextEntry(ZipEntry(SIMPLE_ZIP_DB_NAME))
      // The database is copied byte for byte; a missing dbFile throws and fails the Completable.
      FileInputStream(dbFile).use { it.copyTo(zos) }
      zos.closeEntry()

      if (imagesDir.exists()) {
        logger.debug("let's iterate through images")
        imagesDir.listFiles().forEach {
          logger.debug("add entry to zip: " + it)
          zos.putNextEntry(ZipEntry(SIMPLE_ZIP_IMAGES_DIR + "/" + it.name))
          it.inputStream().use { input -> input.copyTo(zos) }
          zos.closeEntry()
        }
      }

      zos.close()
    }
  }

  fun simpleImportFrom(file: File): Completable {

    return Completable.fromAction {
      val zip = ZipFile(file)
      val entriesEnum = zip.entries()

      val dbEntry = zip.getEntry(SIMPLE_ZIP_DB_NAME)
      val images: MutableList<ZipEntry> = mutableListOf()

      while (entriesEnum.hasMoreElements()) {
        val entry = entriesEnum.nextElement()
        // Only file entries under the images/ prefix are collected; the database entry is found by
        // exact name.
        if (!entry.isDirectory && entry.name.startsWith(SIMPLE_ZIP_IMAGES_DIR + "/")) {
          images.add(entry)
        }
      }

      // A missing database entry makes getInputStream throw NullPointerException before dbFile is
      // opened, so a zip that is not a backup ends in an error and nothing is imported.
      val inputStream = zip.getInputStream(dbEntry)
      // Replaces the current database file with the zip's copy.
      val os = FileOutputStream(dbFile)
      os.use { inputStream.copyTo(it) }

      if (!imagesDir.exists()) {
        // mkdir creates only the last directory, so the parent must already exist.
        imagesDir.mkdir()
      }

      images.forEach {
        val inputStream = zip.getInputStream(it)
        // Text after the first slash is kept, e.g. "images/a.jpg" becomes "a.jpg" and
        // "images/../b" becomes "../b", which the check below rejects.
        val target = File(imagesDir, it.name.substringAfter("/"))
        // skip entries that would land outside the images directory
        if (target.canonicalPath.startsWith(imagesDir.canonicalPath + File.separator)) {
          val os = FileOutputStream(target)
          os.use { inputStream.copyTo(it) }
        }
      }
      // Closing the zip also closes the entries' input streams.
      zip.close()
    }
  }

  companion object {
    /**
     * These names define the zip layout and the database file name used by both simple export and
     * import.
     */
    const val SIMPLE_ZIP_DB_NAME = "myDiary.db"
    const val SIMPLE_ZIP_IMAGES_DIR = "images"
  }


}
