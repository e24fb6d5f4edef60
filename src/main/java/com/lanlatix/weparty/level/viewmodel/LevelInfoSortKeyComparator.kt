/*
 * Orders CustomIdListItem entries ascending by level, the same comparison that
 * LevelInfoRankComparator makes.
 */
package com.lanlatix.weparty.level.viewmodel

import app.level.CustomIdListItem

private class LevelInfoSortKeyComparator : Comparator<CustomIdListItem> {
    override fun compare(first: CustomIdListItem, second: CustomIdListItem): Int {
        return compareValues(first.level, second.level)
    }
}
