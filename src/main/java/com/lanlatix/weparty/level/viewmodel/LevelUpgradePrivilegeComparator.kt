/*
 * Orders LevelUpgradePrivilegeLevelItem entries ascending by level with compareValues, so the
 * lowest level sorts first.
 */
package com.lanlatix.weparty.level.viewmodel

import app.level.LevelUpgradePrivilegeLevelItem

private class LevelUpgradePrivilegeComparator : Comparator<LevelUpgradePrivilegeLevelItem> {
    override fun compare(first: LevelUpgradePrivilegeLevelItem, second: LevelUpgradePrivilegeLevelItem): Int {
        return compareValues(first.level, second.level)
    }
}
