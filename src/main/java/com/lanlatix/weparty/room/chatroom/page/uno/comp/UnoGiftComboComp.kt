/*
 * Gives the room gift-combo component a combo view from the given dynamic layers. The view is
 * built on first use, starts hidden, and sends its combo events back to this component as
 * listener.
 */
package com.lanlatix.weparty.room.chatroom.page.uno.comp

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.common.data.lazyUnsynchronized
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.module.gift.view.SendGiftComboView
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.gift.view.RoomSendGiftComboComp

class UnoGiftComboComp(lifecycleOwner: LifecycleOwner, dynamicLayers: DynamicLayers<*, *>) : RoomSendGiftComboComp(lifecycleOwner, dynamicLayers) {

    override val comboView: IDynamicView<SendGiftComboView> by lazyUnsynchronized {
        object : IDynamicView<SendGiftComboView>(dynamicLayers, R.id.id_chat_room_gift_combo_view) {
            override fun bindView(view: SendGiftComboView) {
                view.isVisible = false
                view.setOnSendGiftComboListener(this@UnoGiftComboComp)
            }
        }
    }
}
