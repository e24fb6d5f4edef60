/*
 * Builds the game-area layer views and their LinearLayoutCompat params from resource ids, one when
 * branch per id in each method. createLayerView makes a fresh view and createLayoutParams makes
 * the matching params; both accept the same four ids, so adding a layer means adding a branch to
 * each. Any other id throws an error that carries the id's resource name.
 */
package com.lanlatix.weparty.room.chatroom.page.chat

import android.content.Context
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.lanlatix.weparty.commonui.layout.DynamicLayerFactory
import com.lanlatix.weparty.commonui.layout.DynamicLayerLayoutParamsNotDefineError
import com.lanlatix.weparty.commonui.layout.DynamicLayerViewNotDefineError
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.activity.RoomActivityView
import com.lanlatix.weparty.room.game.RoomGameView
import com.lanlatix.weparty.room.game.gamestate.NorveDorStateView
import com.lanlatix.weparty.room.game.gamestate.GameStateBannerView
import activity.intToInt as intToPx

class ChatRoomGameLayerFactory : DynamicLayerFactory<LinearLayoutCompat.LayoutParams> {

    override fun <V : View> createLayerView(id: Int, context: Context): V {
        val view = when (id) {
            R.id.id_chat_room_activity_view -> RoomActivityView(context)
            R.id.id_chat_room_game_view -> RoomGameView(context)
            R.id.id_chat_room_game_state_view -> NorveDorStateView(context)
            R.id.id_game_state_banner_view -> GameStateBannerView(context)
            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(id))
        }
        // V is erased at runtime, so this unchecked cast passes for any requested type, and a
        // mismatch fails with ClassCastException where the caller uses the result, not here.
        return view as V
    }

    override fun createLayoutParams(id: Int, context: Context): LinearLayoutCompat.LayoutParams {
        return when (id) {
            R.id.id_chat_room_activity_view -> LinearLayoutCompat.LayoutParams(
                65.intToPx(),
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )
            R.id.id_chat_room_game_view -> LinearLayoutCompat.LayoutParams(
                65.intToPx(),
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )
            // All four layers share width 65 through intToPx, but only the game-state and banner
            // layers get fixed heights (80 and 85); the other two wrap their content.
            R.id.id_chat_room_game_state_view -> LinearLayoutCompat.LayoutParams(
                65.intToPx(),
                80.intToPx(),
            )
            R.id.id_game_state_banner_view -> LinearLayoutCompat.LayoutParams(
                65.intToPx(),
                85.intToPx()
            )
            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(id))
        }
    }
}
