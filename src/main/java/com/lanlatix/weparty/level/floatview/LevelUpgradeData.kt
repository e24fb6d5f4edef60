package com.lanlatix.weparty.level.floatview

import app.level.config.CongratulateLevelUpNotify
import app.option.ItemData

class LevelUpgradeData(
    val level: Int,
    val notify: CongratulateLevelUpNotify
) : ItemData {
    /**
     * The level doubles as the item count reported through ItemData.
     */
    override fun getCount(): Int = level

    override fun getType(): String = "level_upgrade_headline"
}
