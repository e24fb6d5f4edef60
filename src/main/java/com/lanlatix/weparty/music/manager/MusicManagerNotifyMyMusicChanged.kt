/*
 * Function object that hands its stored list to each listener's onMyMusicChanged when applied.
 */
package com.lanlatix.weparty.music.manager

import app.music.MusicItem

internal class MusicManagerNotifyMyMusicChanged(
    private val copyList: List<MusicItem>
) : Function1<MusicManagerListener, Unit> {
    override fun invoke(it: MusicManagerListener) {
        it.onMyMusicChanged(copyList)
    }
}
