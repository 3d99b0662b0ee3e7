/*
 * Wraps an ordered list of block parts; equality is by reference.
 */
package com.garrorel.Diary.model.data

import com.garrorel.Diary.model.data.parts.BlockPart

class NoteBlock(val parts: List<BlockPart>) {

    override fun toString(): String {
        return "NoteBlock(parts=$parts)"
    }
}
