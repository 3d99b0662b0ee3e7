/*
 * Converts between stored image records and DiaryImage values. A stored record keeps only a file
 * name: reading adds the app's images directory in front of it, and writing strips the path back
 * to the name.
 */
package com.garrorel.Diary.model.entities.mappers

import com.garrorel.Diary.model.data.DiaryImage
import com.garrorel.Diary.model.entities.DiaryImageEntity
import com.garrorel.Diary.model.managers.info.AppInfo

import java.io.File
import java.util.UUID

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DiaryImageMapper(private val appInfo: AppInfo) {

    @Suppress("unused")
    private val logger: Logger = LoggerFactory.getLogger(this.javaClass)

    fun transform(entity: DiaryImageEntity): DiaryImage {
        // Plain string concatenation with no separator added, so a directory "/d/images/" plus
        // "a.jpg" gives "/d/images/a.jpg".
        val path = appInfo.appDiaryImagesDir + entity.path
        return DiaryImage(
            id = UUID.fromString(entity.id),
            path = path
        )
    }

    fun transform(image: DiaryImage): DiaryImageEntity {
        val fileName = File(image.path).name
        return DiaryImageEntity(
            id = image.id.toString(),
            path = fileName
        )
    }

}
