package com.lanlatix.weparty.music.manager

import app.music.MusicItem

/**
 * Insertions reach the store before the second list is passed on.
 */
private suspend fun MusicManager.applyMyMusicChanges(insertMusicList: ArrayList<MusicItem>, deleteMusicList: ArrayList<MusicItem>) {
    musicStore.addSongs(insertMusicList)
    musicStore.setSongs(deleteMusicList)
}
