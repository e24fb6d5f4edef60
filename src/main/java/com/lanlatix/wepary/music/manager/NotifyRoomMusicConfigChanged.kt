/*
 * Tells a listener that the room music config changed, passing no data.
 */
package com.lanlatix.wepary.music.manager

internal class NotifyRoomMusicConfigChanged : (MusicListener) -> Unit {
    override fun invoke(listener: MusicListener) {
        listener.onRoomMusicConfigChanged()
    }
}
