/*
 * Text block part whose string can be changed; toString quotes the text.
 */
package com.garrorel.Diary.model.data.parts

class TextBlockPart(var text: String) : BlockPart(BlockPartType.TEXT) {
    override fun toString(): String {
        return "TextBlockPart(text='$text')"
    }
}
