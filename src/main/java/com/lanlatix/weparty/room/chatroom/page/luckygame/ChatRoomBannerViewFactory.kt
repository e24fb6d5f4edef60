/*
 * Builds the four banner-slot views of a chat room page and their LinearLayoutCompat params, keyed
 * by resource id. Both methods accept the same four ids, which are exactly those in
 * LuckyGameViewIds.bannerViewIds. Any other id raises a not-defined error carrying its resource
 * name.
 */
package com.lanlatix.weparty.room.chatroom.page.luckygame

import android.content.Context
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import activity.intToInt
import com.lanlatix.weparty.commonui.layout.DynamicLayerFactory
import com.lanlatix.weparty.commonui.layout.DynamicLayerLayoutParamsNotDefineError
import com.lanlatix.weparty.commonui.layout.DynamicLayerViewNotDefineError
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.activity.RoomActivityBannerView
import com.lanlatix.weparty.room.game.RoomGameBannerView
import com.lanlatix.weparty.room.game.gamestate.NorveDorStateView
import com.lanlatix.weparty.room.game.gamestate.GameStateBannerView

class ChatRoomBannerViewFactory : DynamicLayerFactory<LinearLayoutCompat.LayoutParams> {

    @Suppress("UNCHECKED_CAST")
    override fun <V : View> createLayerView(id: Int, context: Context): V {
        return when (id) {
            R.id.id_chat_room_activity_view -> RoomActivityBannerView(context)
            R.id.id_chat_room_game_view -> RoomGameBannerView(context)
            R.id.id_chat_room_game_state_view -> NorveDorStateView(context)
            R.id.id_game_state_banner_view -> GameStateBannerView(context)
            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(id))
        } as V
    }

    /**
     * All four slots are intToInt(65) wide. In height, id_chat_room_game_state_view is the one
     * exception, at intToInt(80) where the others are intToInt(85).
     */
    override fun createLayoutParams(id: Int, context: Context): LinearLayoutCompat.LayoutParams {
        return when (id) {
            R.id.id_chat_room_activity_view -> {
                LinearLayoutCompat.LayoutParams(intToInt(65), intToInt(85))
            }
            R.id.id_chat_room_game_view -> {
                LinearLayoutCompat.LayoutParams(intToInt(65), intToInt(85))
            }
            R.id.id_chat_room_game_state_view -> {
                LinearLayoutCompat.LayoutParams(intToInt(65), intToInt(80))
            }
            R.id.id_game_state_banner_view -> {
                LinearLayoutCompat.LayoutParams(intToInt(65), intToInt(85))
            }
            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(id))
        }
    }

}
