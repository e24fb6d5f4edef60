package com.lanlatix.weparty.room.wedding.floatview

import app.option.ItemData
import app.room.api2.WeddingRedPacketUpgradeNotify
import floatview.FloatView

/**
 * The float item of one wedding red packet upgrade headline: showTime is handed in as the item's
 * count (the window mode its float view goes to), data is the upgrade push it shows.
 */
class WeddingRedPackHeadlineData(
    private val showTime: Int,
    val data: WeddingRedPacketUpgradeNotify
) : ItemData {
    override val type: String
        get() = FloatView.TYPE_WEDDING_RED_PACKET_HEADLINE

    override val count: Int
        get() = showTime
}
