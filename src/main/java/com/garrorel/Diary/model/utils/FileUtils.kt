package com.garrorel.Diary.model.utils

import java.io.File

object FileUtils {

    /**
     * Deletes the folder with everything in it.
     */
    fun deleteFolder(folder: File): Boolean = folder.deleteRecursively()
}
