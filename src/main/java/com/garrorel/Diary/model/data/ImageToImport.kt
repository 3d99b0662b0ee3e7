/*
 * Pairs a UUID with an image Uri; data-class equality covers both.
 */
package com.garrorel.Diary.model.data

import android.net.Uri

import java.util.UUID

data class ImageToImport(val id: UUID, val uri: Uri)
