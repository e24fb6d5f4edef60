/*
 * Orders VehicleListItem entries ascending by level with compareValues, so the lowest level sorts
 * first.
 */
package com.lanlatix.weparty.level.viewmodel

import app.level.VehicleListItem

private class LevelInfoUidComparator : Comparator<VehicleListItem> {
    override fun compare(first: VehicleListItem, second: VehicleListItem): Int {
        return compareValues(first.level, second.level)
    }
}
