/*
 * Sets up the gift notice layout once: children are clipped to its bounds and padding, it gets an
 * 8 dp start padding, and roomGiftComp receives its combo-effect callbacks.
 */
package com.lanlatix.weparty.room.gift.view

import activity.intToInt as intToDp
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout

class GiftNoticeDynamicView(private val roomGiftComp: RoomGiftComp, layers: DynamicLayers<*, *>, index: Int) : IDynamicView<SendGiftNoticeLayout>(layers, index) {

    override fun setupView(view: SendGiftNoticeLayout) {
        view.clipChildren = true
        view.clipToPadding = true
        view.setExpectChannelCount(-1)
        view.setPaddingRelative(8.intToDp(), 0, 0, 0)
        view.setOnComboEffectListener(roomGiftComp)
    }
}
