/*
 * Builds the gift and car effect overlay views for a Ralsatra chat room and the ConstraintLayout
 * params that place each one. Both methods switch on the same resource ids, so a caller can create
 * the view and its params for each id in turn. An id missing from either switch throws an error
 * carrying that id's resource name. Most layers fill the parent: size 0 with all four parent edges
 * constrained. The combo, notice and banner layers are instead sized or anchored around the top
 * bar and the bottom operation area.
 */
package com.lanlatix.weparty.room.chatroom.page.ralsatra

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.weparty.commonui.layout.DynamicLayerFactory
import com.lanlatix.weparty.commonui.layout.DynamicLayerLayoutParamsNotDefineError
import com.lanlatix.weparty.commonui.layout.DynamicLayerViewNotDefineError
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout
import com.lanlatix.weparty.module.gift.view.EdgeFlashEffectView
import com.lanlatix.weparty.module.gift.view.GiftFallingLayout
import com.lanlatix.weparty.module.gift.view.SendGiftComboView
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.gift.effect.StaticGiftEffectLayout
import activity.dp

class RalsatraDynamicLayerFactory : DynamicLayerFactory<ConstraintLayout.LayoutParams> {
    /**
     * The result is cast to V without a check, so if the requested type does not match the created
     * view, the failure shows up where the caller uses the value.
     */
    override fun <V : View> createLayerView(id: Int, context: Context): V {
        return when (id) {
            R.id.id_chat_room_gift_combo_view -> SendGiftComboView(context)
            R.id.id_chat_room_gift_notice_view -> SendGiftNoticeLayout(context)
            R.id.id_chat_room_gift_flow_light_effect_view -> EdgeFlashEffectView(context)
            R.id.id_chat_room_gift_static_effect_view -> StaticGiftEffectLayout(context)
            // The gift effect, gift banner and car effect ids all get a plain EffectView; only
            // their layout params below tell them apart.
            R.id.id_chat_room_gift_effect_view -> EffectView(context)
            R.id.id_chat_room_gift_banner_view -> EffectView(context)
            R.id.id_chat_room_car_edge_flash_effect_view -> EdgeFlashEffectView(context)
            R.id.id_chat_room_car_effect_view -> EffectView(context)
            R.id.id_chat_room_gift_falling_down_view -> GiftFallingLayout(context)
            else -> {
                // getResourceName itself throws Resources.NotFoundException for an id that is not
                // a resource, and that exception would be raised instead of this error.
                throw DynamicLayerViewNotDefineError(context.resources.getResourceName(id))
            }
        } as V
    }

    override fun createLayoutParams(id: Int, context: Context): ConstraintLayout.LayoutParams {
        return when (id) {
            // A fixed 89dp square, 8dp in from the parent end and 4dp above the bottom operation
            // fragment.
            R.id.id_chat_room_gift_combo_view -> ConstraintLayout.LayoutParams(89.dp, 89.dp).also {
                it.marginEnd = 8.dp
                it.bottomMargin = 4.dp
                it.bottomToTop = R.id.bottom_operate_fragment
                it.endToEnd = ConstraintSet.PARENT_ID
            }
            // A width and height of 0 mean match constraints, so the notice layer spans the full
            // width and the height between the top bar and the bottom operation fragment.
            R.id.id_chat_room_gift_notice_view -> ConstraintLayout.LayoutParams(0, 0).also {
                it.topToBottom = R.id.top_bar_layout
                it.bottomToTop = R.id.bottom_operate_fragment
                it.startToStart = ConstraintSet.PARENT_ID
                it.endToEnd = ConstraintSet.PARENT_ID
            }
            // With size 0 and all four parent edges constrained, this layer covers the whole
            // parent; the same pattern repeats for each full-screen layer below.
            R.id.id_chat_room_gift_flow_light_effect_view -> ConstraintLayout.LayoutParams(0, 0).also {
                it.topToTop = ConstraintSet.PARENT_ID
                it.bottomToBottom = ConstraintSet.PARENT_ID
                it.startToStart = ConstraintSet.PARENT_ID
                it.endToEnd = ConstraintSet.PARENT_ID
            }
            R.id.id_chat_room_gift_static_effect_view -> ConstraintLayout.LayoutParams(0, 0).also {
                it.topToTop = ConstraintSet.PARENT_ID
                it.bottomToBottom = ConstraintSet.PARENT_ID
                it.startToStart = ConstraintSet.PARENT_ID
                it.endToEnd = ConstraintSet.PARENT_ID
            }
            R.id.id_chat_room_gift_effect_view -> ConstraintLayout.LayoutParams(0, 0).also {
                it.topToTop = ConstraintSet.PARENT_ID
                it.bottomToBottom = ConstraintSet.PARENT_ID
                it.startToStart = ConstraintSet.PARENT_ID
                it.endToEnd = ConstraintSet.PARENT_ID
            }
            // A 36dp strip across the full width, 9dp below the parent top, with no bottom
            // constraint, so the fixed height holds.
            R.id.id_chat_room_gift_banner_view -> ConstraintLayout.LayoutParams(0, 36.dp).also {
                it.topMargin = 9.dp
                it.topToTop = ConstraintSet.PARENT_ID
                it.startToStart = ConstraintSet.PARENT_ID
                it.endToEnd = ConstraintSet.PARENT_ID
            }
            R.id.id_chat_room_car_edge_flash_effect_view -> ConstraintLayout.LayoutParams(0, 0).also {
                it.topToTop = ConstraintSet.PARENT_ID
                it.bottomToBottom = ConstraintSet.PARENT_ID
                it.startToStart = ConstraintSet.PARENT_ID
                it.endToEnd = ConstraintSet.PARENT_ID
            }
            R.id.id_chat_room_car_effect_view -> ConstraintLayout.LayoutParams(0, 0).also {
                it.topToTop = ConstraintSet.PARENT_ID
                it.bottomToBottom = ConstraintSet.PARENT_ID
                it.startToStart = ConstraintSet.PARENT_ID
                it.endToEnd = ConstraintSet.PARENT_ID
            }
            R.id.id_chat_room_gift_falling_down_view -> ConstraintLayout.LayoutParams(0, 0).also {
                it.topToTop = ConstraintSet.PARENT_ID
                it.bottomToBottom = ConstraintSet.PARENT_ID
                it.startToStart = ConstraintSet.PARENT_ID
                it.endToEnd = ConstraintSet.PARENT_ID
            }
            else -> {
                throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(id))
            }
        }
    }
}
