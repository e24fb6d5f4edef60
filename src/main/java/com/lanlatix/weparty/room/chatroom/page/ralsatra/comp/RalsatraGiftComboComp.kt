/*
 * Supplies the gift combo view for this room page by overriding comboView with a layer that is
 * only created on first read. When that layer binds its SendGiftComboView, it hides the view and
 * routes the view's combo-send events back to this component.
 */
package com.lanlatix.weparty.room.chatroom.page.ralsatra.comp

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.module.gift.view.SendGiftComboView
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.gift.view.RoomSendGiftComboComp
import app.common.data.lazyUnsynchronized

class RalsatraGiftComboComp(lifecycleOwner: LifecycleOwner, dynamicLayers: DynamicLayers<*, *>) :
    RoomSendGiftComboComp(lifecycleOwner, dynamicLayers) {

    /**
     * Built on the first comboView read, so the layer exists only once a combo view is
     * requested.
     */
    private val comboView3 by lazyUnsynchronized {
        GiftComboViewLayer(
            dynamicLayers,
            this,
            R.id.id_chat_room_gift_combo_view
        )
    }

    override val comboView: IDynamicView<SendGiftComboView>
        get() = comboView3

    private class GiftComboViewLayer(
        layers: DynamicLayers<*, *>,
        private val comp: RalsatraGiftComboComp,
        id: Int,
    ) : IDynamicView<SendGiftComboView>(
        layers,
        id
    ) {
        override fun bindView(view: SendGiftComboView) {
            // Binding leaves the view hidden, and nothing in this class makes it visible.
            view.visibility = View.GONE
            // The owning component receives combo-send callbacks, which is why the layer keeps a
            // reference to it.
            view.setOnSendGiftComboListener(comp)
        }
    }
}
