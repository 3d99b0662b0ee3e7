/*
 * States a runtime permission can be in; PermissionsManager stores them by name.
 */
package com.garrorel.Diary.model.managers.permissions

enum class PermissionState {

    NOT_ASKED_YET,
    GRANTED,
    JUST_DENIED,
    NEVER_ASK_AGAIN_CHECKED
}
