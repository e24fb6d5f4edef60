/*
 * Declares the calls for turning ghost-mic detection on and off and for feeding it mic-holder and
 * audio-stream updates.
 */
package com.lanlatix.frame.media.ghost

import app.rtc.RtcChannelInfo

internal interface GhostMicDetector{
    fun stopDetection()
    fun updateBusinessMicUsers(newMicUsers: Set<Long>)
    fun startDetection(channelInfo: RtcChannelInfo)
    fun onUserAudioAvailable(uid: Long, available: Boolean)
}
