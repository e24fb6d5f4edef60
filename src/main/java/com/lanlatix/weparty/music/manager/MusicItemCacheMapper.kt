package com.lanlatix.weparty.music.manager

import app.music.MusicItem

internal class MusicItemCacheMapper(
    private val manager: MusicManager,
) : (MusicItem) -> MusicItem {
    /**
     * The first item for an audio id is cached and marked added. Later items with that id get the
     * cached instance, marked added as well.
     */
    override fun invoke(music: MusicItem): MusicItem {
        val cachedMusic = manager.musicCache[music.audioId]?.apply { added = true } ?: run {
            manager.musicCache[music.audioId] = music
            music.apply { added = true }
        }
        return cachedMusic
    }
}
