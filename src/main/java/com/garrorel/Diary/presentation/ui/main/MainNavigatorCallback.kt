/*
 * Lets the navigator ask its host to finish, or to carry out a back press.
 */
package com.garrorel.Diary.presentation.ui.main

interface MainNavigatorCallback {

    fun finish()

    fun forceBackPressed()
}
