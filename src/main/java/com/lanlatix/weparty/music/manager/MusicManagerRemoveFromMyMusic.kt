/*
 * Suspending helper that passes the item straight to manager.removeMyMusicSong.
 */
package com.lanlatix.weparty.music.manager

import app.music.MusicItem

internal suspend fun removeFromMyMusic(manager: MusicManager, item: MusicItem) {
    manager.removeMyMusicSong(item)
}
