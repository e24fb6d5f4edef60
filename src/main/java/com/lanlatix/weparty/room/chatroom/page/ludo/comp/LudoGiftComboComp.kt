/*
 * Ludo variant of the room gift combo component that supplies its own combo view. The view is
 * found by id in the dynamic layers. It is set up only when comboView is first read.
 */
package com.lanlatix.weparty.room.chatroom.page.ludo.comp

import androidx.core.view.isGone
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.module.gift.view.SendGiftComboView
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.gift.view.RoomSendGiftComboComp
import app.common.data.lazyUnsynchronized

class LudoGiftComboComp(lifecycleOwner: LifecycleOwner, dynamicLayers: DynamicLayers<*, *>) : RoomSendGiftComboComp(lifecycleOwner, dynamicLayers) {

    private val comboViewLazy = lazyUnsynchronized {
        // When the view is set up it starts hidden, and its combo-send events go back to this
        // component as the listener.
        object : IDynamicView<SendGiftComboView>(dynamicLayers, R.id.id_chat_room_gift_combo_view) {
            override fun setupView(view: SendGiftComboView) {
                view.isGone = true
                view.setOnSendGiftComboListener(this@LudoGiftComboComp)
            }
        }
    }

    override val comboView: IDynamicView<SendGiftComboView>
        get() = comboViewLazy.value
}
