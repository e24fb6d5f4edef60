/*
 * Keeps items whose title or artist contains the keywords.
 */
package com.lanlatix.wepary.music.manager

import musicdata.MusicItem

internal class SearchMyMusicFilter(private val keywords: String) : (MusicItem) -> Boolean {
    override fun invoke(item: MusicItem): Boolean {
        // String.contains is case-sensitive here, so differently cased keywords miss.
        return item.title.contains(keywords) || item.artist.contains(keywords)
    }
}
