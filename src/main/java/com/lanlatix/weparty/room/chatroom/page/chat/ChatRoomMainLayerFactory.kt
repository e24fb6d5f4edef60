/*
 * Maps each main-layer resource id to a new overlay view, and to the ConstraintLayout params that
 * pin that view inside the chat room page. The two methods branch over the same 20 ids. The params
 * refer to sibling views by id (mic_seat_fragment, chat_message_fragment, top_bar_layout,
 * bottom_operate_fragment, bottom_right_container), so those siblings have to sit in the same
 * ConstraintLayout for the constraints to resolve. An id with no branch ends in
 * DynamicLayerViewNotDefineError or DynamicLayerLayoutParamsNotDefineError, named through
 * getResourceName. For a value that is not a resource id at all, getResourceName itself throws
 * Resources.NotFoundException first.
 */
package com.lanlatix.weparty.room.chatroom.page.chat

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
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
import com.lanlatix.weparty.room.roomtask.RoomTaskView
import com.opensource.svgaplayer.WenextSvgaView
import activity.intToInt as intToPx

class ChatRoomMainLayerFactory : DynamicLayerFactory<ConstraintLayout.LayoutParams> {

    override fun <V : View> createLayerView(id: Int, context: Context): V {
        // Each call builds a new instance. EffectView backs six ids, FragmentContainerView three
        // and EdgeFlashEffectView two, so the id, not the class, tells these layers apart.
        val view = when (id) {
            R.id.id_chat_room_danmaku_view -> DanmakuView(context)
            R.id.id_chat_room_room_pk_view -> FragmentContainerView(context)
            R.id.id_chat_room_room_pk_anim_view -> WenextSvgaView(context)
            R.id.id_chat_room_task_view -> RoomTaskView(context)
            R.id.id_chat_room_betting_pk_view -> RoomNorvoVoDragView(context)
            R.id.id_chat_room_gift_combo_view -> SendGiftComboView(context)
            R.id.id_chat_room_gift_notice_view -> SendGiftNoticeLayout(context)
            R.id.id_chat_room_gift_flow_light_effect_view -> EdgeFlashEffectView(context)
            R.id.id_chat_room_gift_static_effect_view -> StaticGiftEffectLayout(context) // 静态礼物效果
            R.id.id_chat_room_gift_effect_view -> EffectView(context) // 动效礼物效果
            R.id.id_chat_room_gift_banner_view -> EffectView(context) // 送礼banner
            R.id.id_chat_room_car_edge_flash_effect_view -> EdgeFlashEffectView(context)
            R.id.id_chat_room_car_effect_view -> EffectView(context) // 座驾效果
            R.id.id_chat_room_reward_view -> EffectView(context)
            R.id.id_chat_room_gift_falling_down_view -> GiftFallingLayout(context)
            R.id.id_chat_room_treasure_gift_view -> FragmentContainerView(context)
            R.id.id_chat_room_headline_view -> FragmentContainerView(context)
            R.id.id_chat_room_enter_effect_view -> WeAnimView(context)
            R.id.id_chat_room_world_broadcast_view -> EffectView(context)
            R.id.id_gift_fruit_reward_notify_view -> EffectView(context)
            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(id))
        }
        // V is erased, so this cast checks nothing at runtime. A caller that expects, say, a
        // DanmakuView for a FragmentContainerView id gets ClassCastException at its own
        // assignment.
        return view as V
    }

    /**
     * A width or height of 0 here is MATCH_CONSTRAINT, so that side takes its size from the two
     * opposing constraints set in the apply block, less any margins on those sides.
     */
    override fun createLayoutParams(@IdRes id: Int, context: Context): ConstraintLayout.LayoutParams {
        return when (id) {
            // Spans the full width between the parent edges and is 250 high, with its top 90 below
            // the top of mic_seat_fragment rather than below its bottom, so it overlaps the seat
            // area's span whenever that fragment is taller than 90.
            R.id.id_chat_room_danmaku_view -> ConstraintLayout.LayoutParams(
                0,
                250.intToPx()
            ).apply {
                topMargin = 90.intToPx()
                topToTop = R.id.mic_seat_fragment
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            R.id.id_chat_room_room_pk_view -> ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // The top is tied to the bottom of mic_seat_fragment with a margin of -20 through
                // intToPx, the only negative margin among the main-layer params.
                topMargin = (-20).intToPx()
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToBottom = R.id.mic_seat_fragment
            }
            R.id.id_chat_room_room_pk_anim_view -> ConstraintLayout.LayoutParams(
                220.intToPx(),
                100.intToPx()
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                // With all four edges tied to the parent, the fixed 220x100 box is centred
                // horizontally, and verticalBias 0.4 puts 40% of the leftover height above it:
                // with 500 px to spare, the top sits 200 px down.
                verticalBias = 0.4f
            }
            R.id.id_chat_room_task_view -> ConstraintLayout.LayoutParams(
                0,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = 12.intToPx()
                marginEnd = 80.intToPx()
                topMargin = 5.intToPx()
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                // Because it is tied both below mic_seat_fragment and above chat_message_fragment
                // with a WRAP_CONTENT height, the view is centred in that gap at the default bias,
                // shifted by its 5 top margin. Its width spans the parent less 12 at the start and
                // 80 at the end.
                bottomToTop = R.id.chat_message_fragment
                topToBottom = R.id.mic_seat_fragment
            }
            R.id.id_chat_room_betting_pk_view -> ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                topToTop = R.id.chat_message_fragment
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                // constrainedWidth lets the WRAP_CONTENT width grow only as far as the parent
                // start/end constraints allow, and horizontalBias 0 keeps the view against the
                // start edge instead of centring it; its top lines up with the top of
                // chat_message_fragment.
                constrainedWidth = true
                horizontalBias = 0f
            }
            R.id.id_chat_room_gift_combo_view -> ConstraintLayout.LayoutParams(
                89.intToPx(),
                89.intToPx()
            ).apply {
                marginEnd = 8.intToPx()
                bottomMargin = 4.intToPx()
                // Only the bottom and end are constrained: the 89 square sits 4 above
                // bottom_operate_fragment and 8 before the start edge of bottom_right_container,
                // with no start or top constraint.
                bottomToTop = R.id.bottom_operate_fragment
                endToStart = R.id.bottom_right_container
            }
            R.id.id_chat_room_gift_notice_view -> ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            ).apply {
                // Fills the whole band between the bottom of top_bar_layout and the top of
                // bottom_operate_fragment, across the parent's width.
                topToBottom = R.id.top_bar_layout
                bottomToTop = R.id.bottom_operate_fragment
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            R.id.id_chat_room_gift_flow_light_effect_view -> ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            ).apply {
                // This full-parent block (all four edges tied to PARENT_ID, both sizes
                // MATCH_CONSTRAINT) is repeated unchanged for seven ids: the flow-light, static,
                // gift and car effect layers, the car edge flash, the falling-gift layer and the
                // enter effect. A change to one copy does not reach the others.
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            R.id.id_chat_room_gift_static_effect_view -> ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            R.id.id_chat_room_gift_effect_view -> ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            // A 36-high strip across the parent, 9 below its top; the reward strip further down
            // uses the same height with a 52 top margin instead.
            R.id.id_chat_room_gift_banner_view -> ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                36.intToPx()
            ).apply {
                topMargin = 9.intToPx()
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            R.id.id_chat_room_car_edge_flash_effect_view -> ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            R.id.id_chat_room_car_effect_view -> ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            // Anchored like the banner strip but 52 below the parent top; neither strip constrains
            // its bottom, so each keeps its fixed 36 height.
            R.id.id_chat_room_reward_view -> ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                36.intToPx()
            ).apply {
                topMargin = 52.intToPx()
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
            R.id.id_chat_room_gift_falling_down_view -> ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            R.id.id_chat_room_treasure_gift_view -> ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                460.intToPx()
            ).apply {
                // Only the bottom is constrained vertically, so the fixed 460-high panel rises
                // from the parent's bottom edge across the full width.
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            R.id.id_chat_room_headline_view -> ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                // WRAP_CONTENT height with only a top constraint, so the headline grows downward
                // from 32 below the parent top.
                topMargin = 32.intToPx()
            }
            R.id.id_chat_room_enter_effect_view -> ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            R.id.id_chat_room_world_broadcast_view -> ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            ).apply {
                // Fills the band between the bottom of mic_seat_fragment and the top of
                // bottom_operate_fragment, unlike the gift notice layer, which starts below
                // top_bar_layout.
                topToBottom = R.id.mic_seat_fragment
                bottomToTop = R.id.bottom_operate_fragment
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            R.id.id_gift_fruit_reward_notify_view -> ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Sits 8 below top_bar_layout at full width and content height, with no bottom
                // constraint.
                topToBottom = R.id.top_bar_layout
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = 8.intToPx()
            }
            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(id))
        }
    }
}
