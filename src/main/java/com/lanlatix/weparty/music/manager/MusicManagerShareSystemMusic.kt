/*
 * Turns sharing of system audio into the room on or off through the manager's media service.
 * Enabling first joins the room channel; if the join fails, sharing is forced off and the function
 * returns. A request equal to isRepeat() is skipped. An exception from the switch is logged, and
 * STOP is reported to the manager whichever direction was requested.
 */
package com.lanlatix.weparty.music.manager

import app.common.data.Result2 as DataResource
import app.log.Logger3 as Logger
import com.lanlatix.frame.media.data.MediaShareSystemAudioState
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.weparty.module.room.RoomModule

internal suspend fun shareSystemMusic(manager: MusicManager, enabled: Boolean) {
    if (enabled) {
        // The join runs before the duplicate check below, so every enable request attempts a join.
        val joinResult = RoomModule.joinChannel(JoinChannelReason.PLAY_MUSIC)
        if (joinResult is DataResource.Failure) {
            manager.mediaService.setShareSystemAudio(false)
            Logger.error("tag_music_play", "shareSystemMusic, join channel failed", joinResult)
            return
        }
    }

    // This reads the shared instance from getMusicManager(), not the manager parameter; when the
    // values are equal, nothing is switched.
    if (enabled == getMusicManager().isRepeat()) {
        Logger.info("tag_music_play", "shareSystemMusic, Repeat switch:$enabled")
        return
    }

    try {
        manager.mediaService.setShareSystemAudio(enabled)
    } catch (e: Exception) {
        Logger.info("tag_music_play", "shareSystemMusic, switch error:${e.message}")
        manager.onShareAudioStateChanged(MediaShareSystemAudioState.STOP)
    }
}
