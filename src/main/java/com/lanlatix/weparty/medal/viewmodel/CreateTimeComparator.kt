/*
 * Orders medal items by creation time, newest first, by comparing the second item's time against
 * the first's.
 */
package com.lanlatix.weparty.medal.viewmodel

import java.util.Comparator
import medal.item.AllMedalItem

class CreateTimeComparator: Comparator<AllMedalItem> {
    override fun compare(o1: AllMedalItem, o2: AllMedalItem): Int {
        // 创建时间越晚，排序越靠前
        return compareValues(o2.data.createTime, o1.data.createTime)
    }
}
