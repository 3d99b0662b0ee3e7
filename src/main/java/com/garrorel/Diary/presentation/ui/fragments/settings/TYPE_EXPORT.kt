/*
 * Names the two export kinds that showFolderChooserDialog takes as its argument.
 */
package com.garrorel.Diary.presentation.ui.fragments.settings

enum class TYPE_EXPORT {
    SIMPLE, ALL
}
