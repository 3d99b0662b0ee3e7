/*
 * Open base for note block parts, tagged by kind; toString shows only the type.
 */
package com.garrorel.Diary.model.data.parts

open class BlockPart(var type: BlockPartType) {
    override fun toString(): String {
        return "BlockPart(type=$type)"
    }
}
