/*
 * Converts hashtags between entity and model form by copying the name in each direction.
 */
package com.garrorel.Diary.model.entities.mappers

import com.garrorel.Diary.model.data.Hashtag
import com.garrorel.Diary.model.entities.HashtagEntity

class HashtagMapper {

    fun transform(entity: HashtagEntity): Hashtag =
        Hashtag(entity.name)

    fun transform(hashtag: Hashtag): HashtagEntity =
        HashtagEntity(hashtag.name)

}
