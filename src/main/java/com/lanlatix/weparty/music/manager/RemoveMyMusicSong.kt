/*
 * Removes one song through the manager's musicStore and returns the result of removeSong.
 */
package com.lanlatix.weparty.music.manager

import app.music.MusicItem

internal suspend fun MusicManager.removeMyMusicSong(item: MusicItem) = musicStore.removeSong(item)
