package com.lanlatix.weparty.game.rocket.floatview

import app.option.ItemData
import app.rocket.RocketUpgradeNotify

class RocketHeadlineData(private val priority: Int, val notify: RocketUpgradeNotify) : ItemData {

    override fun getCount(): Int {
        // Returns the priority given at construction, not a count.
        return priority
    }

    override fun getType(): String {
        return "rocket_headline"
    }
}
