/*
 * Lists the two kinds of block part: plain text and image.
 */
package com.garrorel.Diary.model.data.parts

enum class BlockPartType {
    TEXT,
    IMAGE
}
