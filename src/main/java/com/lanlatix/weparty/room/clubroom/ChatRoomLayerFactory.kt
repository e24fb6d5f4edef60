/*
 * Builds each chat room dynamic layer from its view id: createLayerView makes a new view of the
 * matching class, and createLayoutParams makes ConstraintLayout.LayoutParams that place it against
 * the parent or against sibling views. The siblings are mic_seat_fragment, chat_message_fragment,
 * bottom_operate_fragment and top_bar_layout, and they must sit in the same ConstraintLayout for
 * those constraints to resolve. Both methods switch on the same fifteen ids. An id missing from
 * either one throws its own not-defined error, carrying the id's resource name.
 */
package com.lanlatix.weparty.room.clubroom

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentContainerView
import com.lanlatix.frame.effect.view.EffectView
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
import activity.dp

/**
 * 聊天室动态图层的视图与布局参数工厂
 */
class ChatRoomLayerFactory : DynamicLayerFactory<ConstraintLayout.LayoutParams> {
    /**
     * Returns a fresh view on every call. The cast to V is unchecked, so asking for the wrong view
     * type fails with ClassCastException where the caller uses the result, not here.
     */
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
            // Four ids share EffectView (gift effect, gift banner, reward, car effect), and only
            // their layout params tell them apart.
            R.id.id_chat_room_gift_effect_view -> EffectView(context)
            R.id.id_chat_room_gift_banner_view -> EffectView(context)
            // EdgeFlashEffectView serves both the car edge flash layer and the gift flow light
            // layer.
            R.id.id_chat_room_car_edge_flash_effect_view -> EdgeFlashEffectView(context)
            R.id.id_chat_room_reward_view -> EffectView(context)
            R.id.id_chat_room_car_effect_view -> EffectView(context)
            R.id.id_chat_room_gift_falling_down_view -> GiftFallingLayout(context)
            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(id))
        } as V
    }

    /**
     * A size of 0 means MATCH_CONSTRAINT, so the view stretches between its constraints, and -2 is
     * WRAP_CONTENT. Other sizes and margins go through the dp extension.
     */
    override fun createLayoutParams(@IdRes id: Int, context: Context): ConstraintLayout.LayoutParams {
        return when (id) {
            // Full width, 250dp tall. Its top is tied to the mic seat fragment's top plus 90dp, so
            // it overlaps the mic seat area rather than sitting below it.
            R.id.id_chat_room_danmaku_view -> ConstraintLayout.LayoutParams(0, 250.dp).apply {
                topMargin = 90.dp
                topToTop = R.id.mic_seat_fragment
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
            }
            // Full width with wrapped height, hung from the bottom of the mic seat fragment with a
            // negative top margin of -20.dp.
            R.id.id_chat_room_room_pk_view -> ConstraintLayout.LayoutParams(0, -2).apply {
                topMargin = (-20).dp
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                topToBottom = R.id.mic_seat_fragment
            }
            // A 220x100dp box centred on both axes. verticalBias 0.4 puts 40% of the spare height
            // above it and 60% below, so it sits slightly above centre.
            R.id.id_chat_room_room_pk_anim_view -> ConstraintLayout.LayoutParams(220.dp, 100.dp).apply {
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
                verticalBias = 0.4f
            }
            // Constrained between the mic seat bottom and the chat message top with wrapped
            // height, so it is centred in that gap. Its width spans the parent less 12dp at the
            // start and 80dp at the end.
            R.id.id_chat_room_task_view -> ConstraintLayout.LayoutParams(0, -2).apply {
                marginStart = 12.dp
                marginEnd = 80.dp
                topMargin = 5.dp
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                bottomToTop = R.id.chat_message_fragment
                topToBottom = R.id.mic_seat_fragment
            }
            // constrainedWidth keeps the wrapped width inside the parent bounds, and
            // horizontalBias 0 pins the view to the start edge instead of centring it.
            R.id.id_chat_room_betting_pk_view -> ConstraintLayout.LayoutParams(-2, -2).apply {
                topToTop = R.id.chat_message_fragment
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                constrainedWidth = true
                horizontalBias = 0f
            }
            // An 89dp square in the bottom-end corner, resting 4dp above the bottom operate
            // fragment and 8dp from the end edge.
            R.id.id_chat_room_gift_combo_view -> ConstraintLayout.LayoutParams(89.dp, 89.dp).apply {
                marginEnd = 8.dp
                bottomMargin = 4.dp
                bottomToTop = R.id.bottom_operate_fragment
                endToEnd = ConstraintSet.PARENT_ID
            }
            // Fills the whole band between the top bar and the bottom operate fragment.
            R.id.id_chat_room_gift_notice_view -> ConstraintLayout.LayoutParams(0, 0).apply {
                topToBottom = R.id.top_bar_layout
                bottomToTop = R.id.bottom_operate_fragment
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
            }
            // A full-parent overlay, as are the static effect, gift effect, car edge flash, car
            // effect and falling down layers.
            R.id.id_chat_room_gift_flow_light_effect_view -> ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
            }
            R.id.id_chat_room_gift_static_effect_view -> ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
            }
            R.id.id_chat_room_gift_effect_view -> ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
            }
            // A 36dp-tall full-width strip, 9dp below the parent top.
            R.id.id_chat_room_gift_banner_view -> ConstraintLayout.LayoutParams(0, 36.dp).apply {
                topMargin = 9.dp
                topToTop = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
            }
            R.id.id_chat_room_car_edge_flash_effect_view -> ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
            }
            R.id.id_chat_room_car_effect_view -> ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
            }
            // The same 36dp strip shape as the banner, but 52dp from the top. The banner ends at
            // 9+36=45dp, which leaves a 7dp gap between them.
            R.id.id_chat_room_reward_view -> ConstraintLayout.LayoutParams(0, 36.dp).apply {
                topMargin = 52.dp
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                topToTop = ConstraintSet.PARENT_ID
            }
            // A full-parent overlay, so falling gifts can land anywhere on screen.
            R.id.id_chat_room_gift_falling_down_view -> ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
            }
            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(id))
        }
    }
}
