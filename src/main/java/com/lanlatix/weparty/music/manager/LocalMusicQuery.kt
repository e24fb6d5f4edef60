/*
 * Returns the manager's musicStore songs directly, with no filtering or caching.
 */
package com.lanlatix.weparty.music.manager

import app.music.MusicItem

internal suspend fun MusicManager.queryLocalMusic(): List<MusicItem> {
    return musicStore.songs
}
