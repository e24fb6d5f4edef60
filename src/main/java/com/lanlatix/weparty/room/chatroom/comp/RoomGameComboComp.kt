/*
 * Supplies the game room's own combo view to the inherited gift-combo component. The view is
 * wrapped as an IDynamicView over the given dynamic layers for the gift combo view id. The
 * component registers itself as the combo listener when the view is bound.
 */
package com.lanlatix.weparty.room.chatroom.comp

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.common.data.lazyUnsynchronized
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.module.gift.view.SendGiftComboView
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.gift.view.RoomSendGiftComboComp

class RoomGameComboComp(
    lifecycleOwner: LifecycleOwner,
    dynamicLayers: DynamicLayers<*, *>
) : RoomSendGiftComboComp(lifecycleOwner, dynamicLayers){

    /**
     * Created on first comboView read; the view starts hidden and sends combo taps back to this
     * component.
     */
    private val comboView2 = lazyUnsynchronized {
        object : IDynamicView<SendGiftComboView>(dynamicLayers, R.id.id_chat_room_gift_combo_view) {
            override fun bindView(view: SendGiftComboView) {
                view.visibility = View.GONE
                view.setOnSendGiftComboListener(this@RoomGameComboComp)
            }
        }
    }

    /**
     * Any parent code that reads comboView gets this holder instead of the parent's own.
     */
    override val comboView: IDynamicView<SendGiftComboView>
        get() = comboView2.value

}
