package com.garrorel.Diary.presentation.utils

import android.graphics.BitmapFactory
import android.media.ExifInterface

object ImageFileHelper {

    /**
     * Width and height of the image file as it is shown, read without decoding its pixels; a
     * photo rotated by 90 or 270 degrees in its EXIF data has them swapped.
     */
    fun getWidthHeight(path: String): Pair<Int, Int> {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        val orientation = ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        return if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270)
            Pair(options.outHeight, options.outWidth)
        else Pair(options.outWidth, options.outHeight)
    }
}
