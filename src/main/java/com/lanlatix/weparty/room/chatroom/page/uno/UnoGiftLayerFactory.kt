/*
 * Builds the gift and car effect overlay views for a room page from a view id, together with the
 * ConstraintLayout params that place each one. createLayerView and createLayoutParams switch on
 * the same nine ids, so an id added to one must also be added to the other. Any other id throws an
 * error that carries the resource name. Most layers use zero width and height pinned to all four
 * parent edges, so they fill the parent. The combo view, the notice view and the banner are
 * instead anchored to sibling views or to a strip at the top.
 */
package com.lanlatix.weparty.room.chatroom.page.uno

import android.content.Context
import android.view.View
import activity.intToInt as intToPx
import androidx.constraintlayout.widget.ConstraintLayout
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

class UnoGiftLayerFactory : DynamicLayerFactory<ConstraintLayout.LayoutParams> {
    /**
     * The cast to V is unchecked, so a caller that asks for a type not matching the view built for
     * the id gets a ClassCastException where it uses the view, not here.
     */
    override fun <V : View> createLayerView(id: Int, context: Context): V {
        return when (id) {
            R.id.id_chat_room_gift_combo_view -> SendGiftComboView(context)
            R.id.id_chat_room_gift_notice_view -> SendGiftNoticeLayout(context)
            R.id.id_chat_room_gift_flow_light_effect_view -> EdgeFlashEffectView(context)
            R.id.id_chat_room_gift_static_effect_view -> StaticGiftEffectLayout(context)
            // The gift effect and banner layers are both a plain EffectView and differ only in the
            // layout params they get below.
            R.id.id_chat_room_gift_effect_view -> EffectView(context)
            R.id.id_chat_room_gift_banner_view -> EffectView(context)
            // The car edge flash reuses the same view class as the gift flow light effect.
            R.id.id_chat_room_car_edge_flash_effect_view -> EdgeFlashEffectView(context)
            R.id.id_chat_room_car_effect_view -> EffectView(context)
            R.id.id_chat_room_gift_falling_down_view -> GiftFallingLayout(context)
            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(id))
        } as V
    }

    /**
     * Each call builds a new params object, so callers never share one instance between views.
     */
    override fun createLayoutParams(id: Int, context: Context): ConstraintLayout.LayoutParams {
        return when (id) {
            // An 89 by 89 square converted through intToPx, with its bottom placed above
            // bottom_operate_fragment and its end at the parent's end, offset by 4 and 8 through
            // the same conversion.
            R.id.id_chat_room_gift_combo_view -> ConstraintLayout.LayoutParams(89.intToPx(), 89.intToPx()).also {
                it.marginEnd = 8.intToPx()
                it.bottomMargin = 4.intToPx()
                it.bottomToTop = R.id.bottom_operate_fragment
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            // Zero size means match constraint in ConstraintLayout, so the notice stretches from
            // the bottom of top_bar_layout to the top of bottom_operate_fragment and across the
            // full width; both anchors must be siblings in the same ConstraintLayout.
            R.id.id_chat_room_gift_notice_view -> ConstraintLayout.LayoutParams(0, 0).also {
                it.topToBottom = R.id.top_bar_layout
                it.bottomToTop = R.id.bottom_operate_fragment
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            // This layer and the static, effect, car edge, car effect and falling layers all fill
            // the parent by pinning every edge to PARENT_ID with zero size.
            R.id.id_chat_room_gift_flow_light_effect_view -> ConstraintLayout.LayoutParams(0, 0).also {
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            R.id.id_chat_room_gift_static_effect_view -> ConstraintLayout.LayoutParams(0, 0).also {
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            R.id.id_chat_room_gift_effect_view -> ConstraintLayout.LayoutParams(0, 0).also {
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            // The width stretches between the parent's start and end, the height is 36 through
            // intToPx, and only the top is constrained, with a margin of 9, so the banner hugs the
            // top edge.
            R.id.id_chat_room_gift_banner_view -> ConstraintLayout.LayoutParams(0, 36.intToPx()).also {
                it.topMargin = 9.intToPx()
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            R.id.id_chat_room_car_edge_flash_effect_view -> ConstraintLayout.LayoutParams(0, 0).also {
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            R.id.id_chat_room_car_effect_view -> ConstraintLayout.LayoutParams(0, 0).also {
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            R.id.id_chat_room_gift_falling_down_view -> ConstraintLayout.LayoutParams(0, 0).also {
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(id))
        }
    }
}
