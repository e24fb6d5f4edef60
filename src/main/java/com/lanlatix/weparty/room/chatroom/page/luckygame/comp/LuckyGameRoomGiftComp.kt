/*
 * Adapts the room gift component to the lucky-game page by supplying its own gift notice layer.
 * Every constructor argument and all other behaviour go unchanged to RoomGiftComp.
 */
package com.lanlatix.weparty.room.chatroom.page.luckygame.comp

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.common.data.lazyUnsynchronized
import activity.intToInt as intToDp
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.gift.view.RoomGiftComp

class LuckyGameRoomGiftComp(
    lifecycleOwner: LifecycleOwner,
    dynamicLayers: DynamicLayers<*, *>,
    defaultGiftTargetView: View,
    getSeatViewBy: (uid: Long) -> View?,
    getBottomOperateItemBy: (giftItemId: Int) -> View?,
) : RoomGiftComp(lifecycleOwner, dynamicLayers, defaultGiftTargetView, getSeatViewBy, getBottomOperateItemBy) {

    /**
     * Built once, on first access, through lazyUnsynchronized. The wrapper binds to the notice
     * view id inside dynamicLayers, and setupView applies this page's settings to the
     * SendGiftNoticeLayout.
     */
    override val giftNoticeLayout: IDynamicView<SendGiftNoticeLayout> by lazyUnsynchronized {
        object : IDynamicView<SendGiftNoticeLayout>(dynamicLayers, R.id.id_chat_room_gift_notice_view) {
            override fun setupView(view: SendGiftNoticeLayout) {
                // With both clip flags on, notice children are drawn only inside the layout's
                // bounds and padding.
                view.clipChildren = true
                view.clipToPadding = true
                view.setMarginTopForFirst(0f)
                view.setExpectChannelCount(-1)
                // Relative padding puts the 8 (through intToDp) on the start side, so it follows
                // layout direction.
                view.setPaddingRelative(8.intToDp(), 0, 0, 0)
                // This compiles only because the component already implements the combo-effect
                // listener type, which it inherits through RoomGiftComp.
                view.setOnComboEffectListener(this@LuckyGameRoomGiftComp)
            }
        }
    }

    /**
     * Public accessor for the notice layer; the first call also triggers the lazy creation.
     */
    fun getSendGiftNoticeLayout(): IDynamicView<SendGiftNoticeLayout> = giftNoticeLayout
}
