/*
 * Maps each gift and car effect layer id to a newly built view and to ConstraintLayout params that
 * place it on the ludo room page. createLayoutParams accepts the same nine ids as createLayerView,
 * and these match giftViewIds. An id missing from either method throws an error carrying its
 * resource name. Most layers fill the whole parent. The combo button, the notice area and the
 * banner instead take narrower regions anchored to sibling views or the top edge.
 */
package com.lanlatix.weparty.room.chatroom.page.ludo

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import activity.dp as intToDp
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

class GiftLayerFactory : DynamicLayerFactory<ConstraintLayout.LayoutParams> {
    /**
     * Each call constructs a fresh view. The cast to V is unchecked, so a mismatched type
     * parameter fails at the caller, not here.
     */
    override fun <V : View> createLayerView(id: Int, context: Context): V {
        return when (id) {
            R.id.id_chat_room_gift_combo_view -> SendGiftComboView(context)
            R.id.id_chat_room_gift_notice_view -> SendGiftNoticeLayout(context)
            R.id.id_chat_room_gift_flow_light_effect_view -> EdgeFlashEffectView(context)
            R.id.id_chat_room_gift_static_effect_view -> StaticGiftEffectLayout(context)
            // Three ids share EffectView and two share EdgeFlashEffectView. Each id still gets its
            // own instance, told apart only by id and layout params.
            R.id.id_chat_room_gift_effect_view -> EffectView(context)
            R.id.id_chat_room_gift_banner_view -> EffectView(context)
            R.id.id_chat_room_car_edge_flash_effect_view -> EdgeFlashEffectView(context)
            R.id.id_chat_room_car_effect_view -> EffectView(context)
            R.id.id_chat_room_gift_falling_down_view -> GiftFallingLayout(context)
            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(id))
        } as V
    }

    /**
     * In ConstraintLayout, a size of 0 with both opposite sides constrained means match
     * constraints. The 0-by-0 params below therefore stretch between their anchors instead of
     * collapsing to nothing.
     */
    override fun createLayoutParams(
        id: Int,
        context: Context
    ): ConstraintLayout.LayoutParams {
        when (id) {
            R.id.id_chat_room_gift_combo_view -> {
                // An 89-by-89 square pinned to the parent's end and resting on top of the bottom
                // operate fragment. Its end and bottom margins take effect only because those two
                // sides are constrained.
                return ConstraintLayout.LayoutParams(89.intToDp, 89.intToDp).apply {
                    marginEnd = 8.intToDp
                    bottomMargin = 4.intToDp
                    // bottom_operate_fragment must be a sibling in the same ConstraintLayout;
                    // otherwise this constraint has no anchor and the button loses its vertical
                    // position.
                    bottomToTop = R.id.bottom_operate_fragment
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            R.id.id_chat_room_gift_notice_view -> {
                // Fills the band between the top bar and the bottom operate fragment, so gift
                // notices never cover either bar. Both anchors must be siblings in the host
                // layout.
                return ConstraintLayout.LayoutParams(0, 0).apply {
                    topToBottom = R.id.top_bar_layout
                    bottomToTop = R.id.bottom_operate_fragment
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            R.id.id_chat_room_gift_flow_light_effect_view -> {
                // Constrained to all four parent edges, so this layer and the others built the
                // same way below cover the entire host.
                return ConstraintLayout.LayoutParams(0, 0).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            R.id.id_chat_room_gift_static_effect_view -> {
                return ConstraintLayout.LayoutParams(0, 0).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            R.id.id_chat_room_gift_effect_view -> {
                return ConstraintLayout.LayoutParams(0, 0).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            R.id.id_chat_room_gift_banner_view -> {
                // Width 0 with start and end constrained spans the parent, while the height stays
                // fixed at 36. Only the top is constrained, so the banner hangs 9 below the
                // parent's top edge.
                return ConstraintLayout.LayoutParams(0, 36.intToDp).apply {
                    topMargin = 9.intToDp
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            R.id.id_chat_room_car_edge_flash_effect_view -> {
                return ConstraintLayout.LayoutParams(0, 0).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            R.id.id_chat_room_car_effect_view -> {
                return ConstraintLayout.LayoutParams(0, 0).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            R.id.id_chat_room_gift_falling_down_view -> {
                return ConstraintLayout.LayoutParams(0, 0).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(id))
        }
    }
}
