/*
 * One selectable launcher option: its id, the name shown and a drawable resource.
 */
package com.garrorel.Diary.presentation.ui.fragments.changeAppName

class AppNameModel(var id: Int, var name: String?, var drawable: Int)
