/*
 * Declares a view holder with a protected constructor and a static getRollInfo lookup typed to
 * return a nullable SendGiftItem.
 */
package com.lanlatix.weparty.room.gift.adapter

import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.module.gift.data.SendGiftItem

class SendGiftInfoRollAdapter protected constructor() : BindingViewHolder<Any>(null) {
    companion object {
        @JvmStatic
        fun getRollInfo(adapter: SendGiftInfoRollAdapter?): SendGiftItem? =
            null!!
    }
}
