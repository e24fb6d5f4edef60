/*
 * Orders EmotionInfo items ascending by their sort field; used to re-sort non-custom packages.
 */
package com.lanlatix.weparty.emotion.manager

import com.lanlatix.weparty.emotion.data.EmotionInfo
import java.util.Comparator

class EmotionSortComparator : Comparator<EmotionInfo> {
    override fun compare(e1: EmotionInfo, e2: EmotionInfo): Int {
        return compareValues(e1.sort, e2.sort)
    }
}
