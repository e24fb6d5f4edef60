/*
 * Maps gift-feature route paths to their panel, header, dialog and activity classes through the
 * RouteProvider routes property, and builds the map once per instance at construction.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.gift.CustomGiftActivity
import com.lanlatix.weparty.gift.SendGiftPanelFragment
import com.lanlatix.weparty.gift.dialog.CustomizeGiftOperationDialog
import com.lanlatix.weparty.gift.fragments.SingleGiftPanelFragment
import com.lanlatix.weparty.gift.header.RoomCustomizeGiftHeaderFragment
import com.lanlatix.weparty.gift.header.RoomGiftCommonHeaderFragment
import com.lanlatix.weparty.gift.header.RoomGiftLimitTimeHeaderFragment
import com.lanlatix.weparty.gift.belrilor.dialog.LuckGiftRewardDialog
import com.lanlatix.weparty.gift.treasure.view.GrabTreasureGiftResultDialog
import com.lanlatix.weparty.gift.treasure.view.TreasureGiftFragment

class GiftRouteProvider : RouteProvider {
    /**
     * Keys must stay unique in this map, since a put on an existing path replaces the class
     * already stored there.
     */
    override val routes: Map<String, Class<*>> = hashMapOf<String, Class<*>>().apply {
        put("/gift/send_panel", SendGiftPanelFragment::class.java)
        put("/gift/single_gift_panel", SingleGiftPanelFragment::class.java)
        // The header fragments are registered under /room/ paths even though this provider holds
        // gift screens, so a path's first segment does not tell which provider owns it.
        put("/room/common_gift_header", RoomGiftCommonHeaderFragment::class.java)
        put("/room/limit_time_gift_header", RoomGiftLimitTimeHeaderFragment::class.java)
        put("/gift/treasure_gift", TreasureGiftFragment::class.java)
        put("/gift/grab_treasure_gift_result", GrabTreasureGiftResultDialog::class.java)
        put("/room/customize_gift_header", RoomCustomizeGiftHeaderFragment::class.java)
        put("/gift/custom_gift_op", CustomizeGiftOperationDialog::class.java)
        put("/gift/lucky_gift_reward", LuckGiftRewardDialog::class.java)
        put("/gift/custom_gift", CustomGiftActivity::class.java)
    }
}
