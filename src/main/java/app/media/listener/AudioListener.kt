package app.media.listener

import android.os.Bundle
import app.rtc.RtcError

/**
 * Events of the media (RTC) service: errors, who is speaking, audio route and video frames. Every
 * callback is empty by default, so a listener overrides what it needs.
 */
interface AudioListener {
    fun onError(error: RtcError) {}

    /** The uids speaking now, the local user included while speaking. */
    fun onLocalAudioVolume(speakingUids: Set<Long>) {}

    /** The uids speaking now, after a remote volume report. */
    fun onRemoteAudioVolume(speakingUids: Set<Long>) {}

    fun onAudioRouteChanged(routing: Int) {}

    fun onCameraDidReady() {}

    fun onRemoteVideoStatusUpdated(userId: String?, streamType: Int, reason: Int, extraInfo: Bundle?) {}

    fun onFirstVideoFrame(userId: String?, streamType: Int, width: Int, height: Int) {}

    fun onUserVideoAvailable(userId: String?, available: Boolean) {}

    fun onSendFirstLocalVideoFrame(streamType: Int) {}
}
