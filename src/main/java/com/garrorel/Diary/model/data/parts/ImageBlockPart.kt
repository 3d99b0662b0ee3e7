/*
 * Image block part wrapping a fixed DiaryImage with editable text; @JvmOverloads gives Java
 * callers an image-only constructor, and toString leaves out the text.
 */
package com.garrorel.Diary.model.data.parts

import com.garrorel.Diary.model.data.DiaryImage

class ImageBlockPart @JvmOverloads constructor(val image: DiaryImage,
                     var text: String = ""
) : BlockPart(BlockPartType.IMAGE) {
    override fun toString(): String {
        return "ImageBlockPart(image=$image)"
    }
}
