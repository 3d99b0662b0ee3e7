// Stand-in for the Instabug SDK's states that its chat screen switches to.
package com.instabug.library;

public enum InstabugState {
    IMPORTING_IMAGE_FROM_GALLERY_FOR_CHAT,
    TAKING_SCREENSHOT_FOR_CHAT,
    RECORDING_VIDEO_FOR_CHAT
}
