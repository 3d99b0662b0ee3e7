/*
 * Immutable holder for a configurable message, its action labels, background color and flags; as a
 * data class it gets field-wise equality and copy().
 */
package com.garrorel.Diary.model.data

data class ConfigData(
    val title: String,
    val message: String,
    val devMessageEnabled: String,
    val devMessageLtv: String,
    val textFirstAction: String,
    val textSecondAction: String,
    val textThirdAction: String,
    val textLinkAction: String,
    val textLaterAction: String,
    val textCloseAction: String,
    val backgroundColor: String,
    val titleThank: String,
    val id:Long,
    val devCardEnabled:Boolean
)
