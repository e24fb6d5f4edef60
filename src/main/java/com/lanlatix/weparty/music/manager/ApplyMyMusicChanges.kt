package com.lanlatix.weparty.music.manager

import app.music.MusicItem

/**
 * Insertions reach the store before deletions, so a song in both lists ends up removed.
 */
private suspend fun MusicManager.applyMyMusicChanges(insertMusicList: ArrayList<MusicItem>, deleteMusicList: ArrayList<MusicItem>) {
    musicStore.addSongs(insertMusicList)
    deleteMusicList.forEach(musicStore::removeSong)
}
