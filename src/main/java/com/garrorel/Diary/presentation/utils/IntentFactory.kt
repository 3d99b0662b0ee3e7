package com.garrorel.Diary.presentation.utils

import android.content.Intent
import android.provider.MediaStore

object IntentFactory {

    /**
     * Picks one image from the gallery; the result's data is the image's content Uri.
     */
    fun pickImage() = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
}
