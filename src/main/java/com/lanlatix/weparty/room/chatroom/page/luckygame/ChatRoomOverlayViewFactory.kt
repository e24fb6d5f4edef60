/*
 * Creates the overlay layers of a chat room page and their ConstraintLayout params, keyed by
 * resource id. The layers cover danmaku, PK, task, gift, car, reward, headline, entry-effect and
 * lucky-game panels. createLayerView picks the view class and createLayoutParams positions it,
 * mostly relative to mic_seat_fragment, chat_message_fragment, bottom_operate_fragment,
 * bottom_right_container and top_bar_layout. These anchors only take effect when they are siblings
 * in the same ConstraintLayout. Both methods cover the same 21 ids listed in
 * LuckyGameViewIds.overlayViewIds and throw a not-defined error for any other id.
 */
package com.lanlatix.weparty.room.chatroom.page.luckygame

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import activity.intToInt
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.weparty.commonui.layout.DynamicLayerFactory
import com.lanlatix.weparty.commonui.layout.DynamicLayerLayoutParamsNotDefineError
import com.lanlatix.weparty.commonui.layout.DynamicLayerViewNotDefineError
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout
import com.lanlatix.weparty.module.gift.view.EdgeFlashEffectView
import com.lanlatix.weparty.module.gift.view.GiftFallingLayout
import com.lanlatix.weparty.module.gift.view.SendGiftComboView
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.norvovo.widget.RoomNorvoVoDragView
import com.lanlatix.weparty.room.danmaku.view.DanmakuView
import com.lanlatix.weparty.room.gift.effect.StaticGiftEffectLayout
import com.lanlatix.weparty.room.luckygame.comp.LuckyGameTalriLixPanelView
import com.lanlatix.weparty.room.roomtask.RoomTaskView
import com.opensource.svgaplayer.WenextSvgaView

class ChatRoomOverlayViewFactory : DynamicLayerFactory<ConstraintLayout.LayoutParams> {

    @Suppress("UNCHECKED_CAST")
    override fun <V : View> createLayerView(id: Int, context: Context): V {
        return when (id) {
            R.id.id_chat_room_danmaku_view -> DanmakuView(context)
            R.id.id_chat_room_room_pk_view -> FragmentContainerView(context)
            R.id.id_chat_room_room_pk_anim_view -> WenextSvgaView(context)
            R.id.id_chat_room_task_view -> RoomTaskView(context)
            R.id.id_chat_room_betting_pk_view -> RoomNorvoVoDragView(context)
            R.id.id_chat_room_gift_combo_view -> SendGiftComboView(context)
            R.id.id_chat_room_gift_notice_view -> SendGiftNoticeLayout(context)
            R.id.id_chat_room_gift_flow_light_effect_view -> EdgeFlashEffectView(context)
            R.id.id_chat_room_gift_static_effect_view -> StaticGiftEffectLayout(context)
            R.id.id_chat_room_gift_effect_view -> EffectView(context)
            R.id.id_chat_room_gift_banner_view -> EffectView(context)
            R.id.id_chat_room_car_edge_flash_effect_view -> EdgeFlashEffectView(context)
            R.id.id_chat_room_car_effect_view -> EffectView(context)
            R.id.id_chat_room_reward_view -> EffectView(context)
            R.id.id_chat_room_gift_falling_down_view -> GiftFallingLayout(context)
            R.id.id_chat_room_treasure_gift_view -> FragmentContainerView(context)
            R.id.id_chat_room_headline_view -> FragmentContainerView(context)
            R.id.id_chat_room_enter_effect_view -> WeAnimView(context)
            R.id.id_lucky_game_room_result_panel_view -> LuckyGameTalriLixPanelView(context)
            R.id.id_chat_room_world_broadcast_view -> EffectView(context)
            R.id.id_gift_fruit_reward_notify_view -> EffectView(context)
            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(id))
        } as V
    }

    /**
     * A width or height of 0 is the same as MATCH_CONSTRAINT, so that dimension stretches between
     * its two constraints on that axis. For example, a 0 width with startToStart and endToEnd both
     * on the parent spans the full parent width minus margins. Every numeric size and margin
     * passes through intToInt before use.
     */
    override fun createLayoutParams(@IdRes id: Int, context: Context): ConstraintLayout.LayoutParams {
        return when (id) {
            R.id.id_chat_room_danmaku_view -> {
                // Full width and a fixed intToInt(250) height. Its top is measured from the top of
                // mic_seat_fragment, not its bottom, and pushed down by intToInt(90).
                ConstraintLayout.LayoutParams(0, intToInt(250)).apply {
                    topMargin = intToInt(90)
                    topToTop = R.id.mic_seat_fragment
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            R.id.id_chat_room_room_pk_view -> {
                // Full width with wrap-content height, anchored to the bottom of mic_seat_fragment
                // with a top margin given as intToInt(-20).
                ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = intToInt(-20)
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topToBottom = R.id.mic_seat_fragment
                }
            }
            R.id.id_chat_room_room_pk_anim_view -> {
                // The view is tied to all four parent edges, so at this fixed size it is centred
                // horizontally while verticalBias 0.4 sets its vertical place. With 500 units of
                // free vertical space, its top sits 0.4 × 500 = 200 units down, above true centre.
                ConstraintLayout.LayoutParams(intToInt(220), intToInt(100)).apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    verticalBias = 0.4f
                }
            }
            R.id.id_chat_room_task_view -> {
                // Spans the gap between the bottom of mic_seat_fragment and the top of
                // chat_message_fragment. With wrap-content height and no bias set, it is centred
                // in that gap. The side margins differ: intToInt(12) at the start and intToInt(80)
                // at the end.
                ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                    marginStart = intToInt(12)
                    marginEnd = intToInt(80)
                    topMargin = intToInt(5)
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToTop = R.id.chat_message_fragment
                    topToBottom = R.id.mic_seat_fragment
                }
            }
            R.id.id_chat_room_betting_pk_view -> {
                // constrainedWidth keeps the wrap-content width within the parent's start and end.
                // horizontalBias 0 pins the view to the start edge instead of centring it. Its top
                // lines up with the top of chat_message_fragment.
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                    topToTop = R.id.chat_message_fragment
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    constrainedWidth = true
                    horizontalBias = 0f
                }
            }
            R.id.id_chat_room_gift_combo_view -> {
                // A fixed square of intToInt(89), tied only to bottom_operate_fragment above and
                // bottom_right_container at its end. It therefore sits just above the bottom bar,
                // at the start side of that container, inset by the two margins.
                ConstraintLayout.LayoutParams(intToInt(89), intToInt(89)).apply {
                    marginEnd = intToInt(8)
                    bottomMargin = intToInt(4)
                    bottomToTop = R.id.bottom_operate_fragment
                    endToStart = R.id.bottom_right_container
                }
            }
            R.id.id_chat_room_gift_notice_view -> {
                // Fills the band between the bottom of mic_seat_fragment and the top of
                // bottom_operate_fragment, across the full width.
                // id_chat_room_world_broadcast_view uses the same band.
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
                    topToBottom = R.id.mic_seat_fragment
                    bottomToTop = R.id.bottom_operate_fragment
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            R.id.id_chat_room_gift_flow_light_effect_view -> {
                // MATCH_CONSTRAINT on both axes with every parent edge constrained, so the layer
                // covers the whole parent. The static effect, gift effect, car edge flash, car
                // effect, falling-down and enter-effect layers use identical params.
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            R.id.id_chat_room_gift_static_effect_view -> {
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            R.id.id_chat_room_gift_effect_view -> {
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            R.id.id_chat_room_gift_banner_view -> {
                // A full-width strip of height intToInt(36), placed intToInt(9) below the parent
                // top. id_chat_room_reward_view uses the same strip shape with a top margin of
                // intToInt(52).
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, intToInt(36)).apply {
                    topMargin = intToInt(9)
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            R.id.id_chat_room_car_edge_flash_effect_view -> {
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            R.id.id_chat_room_car_effect_view -> {
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            R.id.id_chat_room_reward_view -> {
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, intToInt(36)).apply {
                    topMargin = intToInt(52)
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            R.id.id_chat_room_gift_falling_down_view -> {
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            R.id.id_chat_room_treasure_gift_view -> {
                // Full width and intToInt(460) tall, with only a bottom constraint, so it hangs
                // from the parent's bottom edge.
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, intToInt(460)).apply {
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            R.id.id_chat_room_headline_view -> {
                // Full width with content height, placed intToInt(32) below the parent top.
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topMargin = intToInt(32)
                }
            }
            R.id.id_chat_room_enter_effect_view -> {
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            R.id.id_lucky_game_room_result_panel_view -> {
                // Wraps content on both axes and sits just above bottom_operate_fragment, inset
                // intToInt(8) from the start edge. With no end constraint, it is never centred
                // horizontally.
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                    bottomToTop = R.id.bottom_operate_fragment
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    marginStart = intToInt(8)
                }
            }
            R.id.id_chat_room_world_broadcast_view -> {
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
                    topToBottom = R.id.mic_seat_fragment
                    bottomToTop = R.id.bottom_operate_fragment
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            R.id.id_gift_fruit_reward_notify_view -> {
                // Full width directly below top_bar_layout with an intToInt(8) gap, and its height
                // follows the content.
                ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                    topToBottom = R.id.top_bar_layout
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topMargin = intToInt(8)
                }
            }
            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(id))
        }
    }

}
