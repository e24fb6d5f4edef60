/*
 * Predicate that keeps songs whose title or artist contains the keywords as a case-sensitive
 * substring. For example, "Love" matches "Lovely" but not "love song".
 */
package com.lanlatix.weparty.music.manager

import app.music.MusicItem

internal class MusicManagerSearchLocalMusicFilter(
    private val keywords: String
) : Function1<MusicItem, Boolean> {
    override fun invoke(it: MusicItem): Boolean {
        return it.title.contains(keywords) || it.artist.contains(keywords)
    }
}
