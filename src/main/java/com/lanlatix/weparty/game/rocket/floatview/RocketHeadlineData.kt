package com.lanlatix.weparty.game.rocket.floatview

import app.option.ItemData
import app.rocket.RocketUpgradeNotify

class RocketHeadlineData(private val priority: Int, val notify: RocketUpgradeNotify) : ItemData {

    // The priority given at construction, not a count.
    override val count: Int get() = priority

    override val type: String get() = "rocket_headline"
}
