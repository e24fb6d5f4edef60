/*
 * Compares addTime with the arguments swapped, so a null item or addTime sorts after non-null
 * ones.
 */
package com.lanlatix.weparty.music.manager

import app.music.MusicItem

// Newest added first
internal class MyMusicComparator : Comparator<MusicItem> {
    override fun compare(p0: MusicItem?, p1: MusicItem?): Int {
        return compareValues(p1?.addTime, p0?.addTime)
    }
}
