/*
 * Orders CustomIdListItem entries ascending by level with compareValues, so the lowest level sorts
 * first.
 */
package com.lanlatix.weparty.level.viewmodel

import app.level.CustomIdListItem

private class LevelInfoRankComparator : Comparator<CustomIdListItem> {
    override fun compare(first: CustomIdListItem, second: CustomIdListItem): Int {
        return compareValues(first.level, second.level)
    }
}
