package com.garrorel.Diary.presentation.ui.fragments.notes

/**
 * Public, unlike the analytics names below, so code outside this file can use it.
 */
const val KEY_NUMBER_DAYS = "number_day_dialog"

private const val ANALYTICS_SCREEN_NAME         = "all_notes"
/**
 * These are prefixes, not full event names: each ends in an underscore.
 */
private const val ANALYTICS_DEV_MESSAGE_ACTION_ONE = "dev_message_tap_action_one_"
private const val ANALYTICS_DEV_MESSAGE_ACTION_TWO = "dev_message_tap_action_two_"
private const val ANALYTICS_DEV_MESSAGE_ACTION_THREE = "dev_message_tap_action_three_"
private const val ANALYTICS_DEV_MESSAGE_ACTION_LINK = "dev_message_tap_action_link_"
private const val ANALYTICS_DEV_MESSAGE_ACTION_LATER = "dev_message_tap_later_"
private const val ANALYTICS_DEV_MESSAGE_ACTION_CLOSE = "dev_message_tap_close_"
