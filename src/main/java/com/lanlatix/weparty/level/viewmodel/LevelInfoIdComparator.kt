/*
 * Orders LevelBirthdayBagListItem entries ascending by level with compareValues, so the lowest
 * level sorts first.
 */
package com.lanlatix.weparty.level.viewmodel

import app.level.LevelBirthdayBagListItem

private class LevelInfoIdComparator : Comparator<LevelBirthdayBagListItem> {
    override fun compare(first: LevelBirthdayBagListItem, second: LevelBirthdayBagListItem): Int {
        return compareValues(first.level, second.level)
    }
}
