/*
 * Finds hashtags in text and returns each match without its leading '#', in order; "#42" alone is
 * skipped because a letter is required.
 */
package com.garrorel.Diary.model.utils

object RegexHelper {
    val hashtagsRegex = "#\\w*[a-zA-Z\\p{L}+]+\\w*".toRegex()
    fun findHashtags(text: String): List<String> {
        val tags = mutableListOf<String>()
        hashtagsRegex.findAll(text).forEach { tags.add(it.groups[0]!!.value.drop(1)) }
        return tags
    }
}
