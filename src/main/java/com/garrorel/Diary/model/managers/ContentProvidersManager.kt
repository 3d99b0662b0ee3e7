package com.garrorel.Diary.model.managers

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.support.v4.content.FileProvider
import android.webkit.MimeTypeMap
import com.garrorel.Diary.model.managers.info.AppInfo
import org.slf4j.LoggerFactory
import java.io.File
import java.io.InputStream

class ContentProvidersManager(val context: Context, val appInfo: AppInfo) {

    private val logger = LoggerFactory.getLogger(this.javaClass)

    /**
     * Must equal the FileProvider authority declared in the manifest, or getUriForFile fails.
     */
    val authorities: String = appInfo.packageName + ".fileprovider"

    fun openInputStream(uri: Uri): InputStream {
        // A null stream from the resolver becomes an exception, so callers always get a stream.
        return context.contentResolver.openInputStream(uri) ?: throw NullPointerException()
    }

    /**
     * Returns a file extension such as "jpg". For content URIs it maps the resolver's MIME type,
     * and for other URIs it reads the path. An unknown type gives "", as a path without extension
     * does.
     */
    fun getFileExtension(uri: Uri): String {
        // Check uri format to avoid null
        return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            //If scheme is a content
            val mime = MimeTypeMap.getSingleton()
            mime.getExtensionFromMimeType(context.contentResolver.getType(uri)) ?: ""
        } else {
            //If scheme is a File
            //This will replace white spaces with %20 and also other special characters. This will avoid returning null values on file name with spaces and special characters.
            MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path)).toString())
        }
    }

    /**
     * Wrapper for FileProvider.getUriForFile method
     *
     * @param file - file which will be shared
     * @return a Uri appropriate to hand to an ACTION_SEND intent
     */
    fun shareAppFile(file: File): Uri {
        logger.debug("shareAppFile $file for authorities: $authorities")

        // Throws IllegalArgumentException when the file is outside the paths configured for this
        // provider.
        return FileProvider.getUriForFile(context, authorities, file)
    }

    fun shareAppFiles(vararg files: File): List<Uri> {
        logger.debug("shareAppFiles $files for authorities: $authorities")

        // Uris come back in argument order, and passing no files gives an empty list.
        val uriList = ArrayList<Uri>(files.size)
        for (i in files.indices) {
            uriList.add(shareAppFile(files[i]))
        }
        return uriList
    }
}
