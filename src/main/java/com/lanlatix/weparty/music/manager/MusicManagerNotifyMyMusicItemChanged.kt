/*
 * Function object that hands its stored list to each listener's onMyMusicItemChanged when applied.
 */
package com.lanlatix.weparty.music.manager

import app.music.MusicItem

internal class MusicManagerNotifyMyMusicItemChanged(
    private val list: List<MusicItem>
) : Function1<MusicManagerListener, Unit> {
    override fun invoke(it: MusicManagerListener) {
        it.onMyMusicItemChanged(list)
    }
}
