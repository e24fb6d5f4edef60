/*
 * Stateless singleton that calls onRoomMusicConfigChanged on the listener it receives, so one
 * instance serves every dispatch.
 */
package com.lanlatix.weparty.music.manager

internal object MusicManagerNotifyRoomMusicConfigChanged : Function1<MusicManagerListener, Unit> {
    override fun invoke(it: MusicManagerListener) {
        it.onRoomMusicConfigChanged()
    }
}
