/*
 * Tracks manual mutes in manuallyMutedUsers before muting or unmuting the remote stream; an unmute
 * also drops the uid from punishedUids.
 */
package com.lanlatix.frame.media

suspend fun MediaService.muteRemoteAudioStreams(uid: Long, mute: Boolean) {
    logChannel("muteRemoteAudioStreams, uid:$uid, mute:$mute", null, printConsole = true)
    // 记录手动静音的用户
    if (mute) {
        manuallyMutedUsers.add(uid)
    } else {
        manuallyMutedUsers.remove(uid)
        punishedUids.remove(uid)
    }
    muteRemoteAudioStream(uid, mute)
}
