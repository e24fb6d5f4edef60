/*
 * Notifies a listener of a changed music list captured at construction.
 */
package com.lanlatix.wepary.music.manager

import musicdata.MusicItem

internal class NotifyMyMusicItemChanged(private val list: List<MusicItem>) : (MusicListener) -> Unit {
    override fun invoke(listener: MusicListener) {
        listener.onMyMusicItemChanged(list)
    }
}
