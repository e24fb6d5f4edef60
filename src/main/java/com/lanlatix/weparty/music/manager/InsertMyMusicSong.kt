/*
 * Inserts one song through the manager's musicStore and returns whatever insertSong returns.
 */
package com.lanlatix.weparty.music.manager

import app.music.MusicItem

internal suspend fun MusicManager.insertMyMusicSong(item: MusicItem) = musicStore.insertSong(item)
