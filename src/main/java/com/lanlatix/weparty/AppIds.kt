package com.lanlatix.weparty

/**
 * The vendor SDKs' app ids. The voice engine runs on the stand-in here, which checks no id: the
 * real TRTC app id is not part of the project.
 */
object AppIds {
    const val TRTC_APP_ID: Int = 0
}
