/*
 * Orders ItemRewardListData entries ascending by level via compareValues; for example, level 2
 * sorts before level 5.
 */
package com.lanlatix.weparty.level.viewmodel

import com.lanlatix.weparty.level.data.ItemRewardListData

private class ItemRewardLevelComparator : Comparator<ItemRewardListData> {
    override fun compare(first: ItemRewardListData, second: ItemRewardListData): Int {
        return compareValues(first.level, second.level)
    }
}
