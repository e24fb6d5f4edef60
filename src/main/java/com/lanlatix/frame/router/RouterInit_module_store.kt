/*
 * Supplies IRouterInit with sixteen route strings for store screens: ten review dialogs for item
 * types, three send and buy-success dialogs, two fragments and the store activity.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.store.StoreActivity
import com.lanlatix.weparty.store.TypeStoreFragment
import com.lanlatix.weparty.store.car.CarReviewDialog
import com.lanlatix.weparty.store.dialog.BuySuccessDialog
import com.lanlatix.weparty.store.dialog.SendStoreGoodDialog
import com.lanlatix.weparty.store.dialog.SendStoreItemConfirmDialog
import com.lanlatix.weparty.store.frame.BackpackFrameReviewDialog
import com.lanlatix.weparty.store.frame.FrameReviewDialog
import com.lanlatix.weparty.store.homedynamic.HomeDynamicReviewDialog
import com.lanlatix.weparty.store.id.IdBuyFragment
import com.lanlatix.weparty.store.medal.MedalReviewDialog
import com.lanlatix.weparty.store.momentbackground.MomentReviewDialog
import com.lanlatix.weparty.store.othergoods.OtherGoodsReviewDialog
import com.lanlatix.weparty.store.ring.RingReviewDialog
import com.lanlatix.weparty.store.roommembercard.RoomMemberCardReviewDialog
import com.lanlatix.weparty.store.theme.ThemeReviewDialog

class RouterInit_module_store : IRouterInit {
    /**
     * The value type is Class<*>, so activities, dialogs and fragments share one map, and a lookup
     * returns only the class object, not which kind of screen it is.
     */
    override val routeMap: Map<String, Class<*>> = HashMap<String, Class<*>>().apply {
        // "/backpack_frame_review" and "/frame_review" are separate keys for two different dialog
        // classes, and a HashMap does no prefix or partial matching between them.
        put("/backpack_frame_review", BackpackFrameReviewDialog::class.java)
        put("/frame_review", FrameReviewDialog::class.java)
        put("/car_review", CarReviewDialog::class.java)
        put("/room_card_info_review", RoomMemberCardReviewDialog::class.java)
        put("/medal_review", MedalReviewDialog::class.java)
        put("/other_goods_info_review", OtherGoodsReviewDialog::class.java)
        put("/send_store_item_confirm_dialog", SendStoreItemConfirmDialog::class.java)
        // This key and "/type_store" map to fragment classes rather than activities or dialogs.
        put("/buy_id", IdBuyFragment::class.java)
        put("/buy_success", BuySuccessDialog::class.java)
        put("/ring_review", RingReviewDialog::class.java)
        put("/store", StoreActivity::class.java)
        put("/send_store_good", SendStoreGoodDialog::class.java)
        put("/theme_review", ThemeReviewDialog::class.java)
        put("/type_store", TypeStoreFragment::class.java)
        put("/moment_review", MomentReviewDialog::class.java)
        put("/home_dynamic_review", HomeDynamicReviewDialog::class.java)
    }
}
