/*
 * Orders HonorMedalListItem entries ascending by level via compareValues, so lower levels come
 * first in a sort.
 */
package com.lanlatix.weparty.level.viewmodel

import com.lanlatix.weparty.level.data.HonorMedalListItem

private class HonorMedalLevelComparator : Comparator<HonorMedalListItem> {
    override fun compare(first: HonorMedalListItem, second: HonorMedalListItem): Int {
        return compareValues(first.level, second.level)
    }
}
