/*
 * Filter for my-music search results that accepts a song when its title or artist contains the
 * keywords, matching case-sensitively.
 */
package com.lanlatix.weparty.music.manager

import app.music.MusicItem

internal class MusicManagerSearchMyMusicFilter(
    private val keywords: String
) : Function1<MusicItem, Boolean> {
    override fun invoke(it: MusicItem): Boolean {
        return it.title.contains(keywords) || it.artist.contains(keywords)
    }
}
