/*
 * Declares a mutable song queue exposing its current list plus add, insert, remove and replace
 * operations.
 */
package app.music.queue

import app.music.MusicItem

/**
 * 歌曲队列接口
 */
interface SongQueue {

    val songs: List<MusicItem>

    fun addSong(song: MusicItem)

    fun removeSong(song: MusicItem)

    fun setSongs(songs: List<MusicItem>)

    fun insertSong(song: MusicItem)

    fun addSongs(songs: List<MusicItem>)
}
