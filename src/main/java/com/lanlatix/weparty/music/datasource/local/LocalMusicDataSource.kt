/*
 * Extends the SongQueue contract with a suspend load of device music, which returns success or
 * failure, and a stored flag for showing the music guide.
 */
package com.lanlatix.weparty.music.datasource.local

import app.common.data.Result2 as DataResource
import app.music.MusicItem
import app.music.queue.SongQueue

interface LocalMusicDataSource : SongQueue {
    suspend fun loadLocalMusic(): DataResource<List<MusicItem>>

    fun getShowMusicGuide2(): Boolean

    fun updateShowMusicGuide(show: Boolean)
}
