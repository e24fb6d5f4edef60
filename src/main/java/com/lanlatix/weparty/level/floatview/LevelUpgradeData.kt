/*
 * Pairs a level number with its level-up notify, presenting the level as the item count under a
 * fixed type string.
 */
package com.lanlatix.weparty.level.floatview

import app.level.config.CongratulateUserLevelUpNotify
import app.option.ItemData

class LevelUpgradeData(
    val level: Int,
    val notify: CongratulateUserLevelUpNotify
) : ItemData {
    override val count: Int get() = level

    override val type: String get() = "level_upgrade_headline"
}
