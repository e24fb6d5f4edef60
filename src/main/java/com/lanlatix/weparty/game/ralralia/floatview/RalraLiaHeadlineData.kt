package com.lanlatix.weparty.game.ralralia.floatview

import app.guide.event.RalraLiaLevelUpgradeNotify
import app.option.ItemData

/**
 * The money tree upgrade headline's float item: [type] is its priority among the float views
 * (given as the count), the item type is the money tree headline's.
 */
class RalraLiaHeadlineData(type: Int, val notify: RalraLiaLevelUpgradeNotify) : ItemData {

    override val count: Int = type

    override val type: String get() = "ralralia_headline"
}
