/*
 * Builds the six entrance views of a chat room page and their LinearLayoutCompat params, keyed by
 * resource id. Both methods accept exactly the ids in LuckyGameViewIds.entranceViewIds, so a
 * caller walking that array never reaches the error branches. Any other id throws a not-defined
 * error naming the resource. The two methods are independent and keep no state: each call makes a
 * new view or a new params object.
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
import com.lanlatix.weparty.room.activity.ActivityTimerView
import com.lanlatix.weparty.room.miccharmpk.MicCharmPKView
import com.lanlatix.weparty.room.jaldevik.luckygame.comp.LuckyGameRoomResultView
import com.lanlatix.weparty.room.music.MusicView
import com.lanlatix.weparty.room.rank.comp.RankEntranceView
import com.lanlatix.weparty.room.roomtask.AladdinSuperMiniView

class ChatRoomEntranceViewFactory : DynamicLayerFactory<LinearLayoutCompat.LayoutParams> {

    @Suppress("UNCHECKED_CAST")
    override fun <V : View> createLayerView(id: Int, context: Context): V {
        return when (id) {
            R.id.id_chat_room_activity_timer_view -> ActivityTimerView(context)
            R.id.id_chat_room_music_view -> MusicView(context)
            R.id.id_chat_room_mic_charm_pk_view -> MicCharmPKView(context)
            R.id.id_chat_room_rank_entrance_view -> RankEntranceView(context)
            R.id.id_chat_room_aladdin_super_mini_view -> AladdinSuperMiniView(context)
            R.id.id_lucky_game_room_result_entrance_view -> LuckyGameRoomResultView(context)
            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(id))
        } as V
    }

    /**
     * Four of the six slots size to their content on both axes. Only
     * id_chat_room_aladdin_super_mini_view and id_lucky_game_room_result_entrance_view get fixed
     * dimensions.
     */
    override fun createLayoutParams(id: Int, context: Context): LinearLayoutCompat.LayoutParams {
        return when (id) {
            R.id.id_chat_room_activity_timer_view -> {
                LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
            }
            R.id.id_chat_room_music_view -> {
                LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
            }
            R.id.id_chat_room_mic_charm_pk_view -> {
                LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
            }
            R.id.id_chat_room_rank_entrance_view -> {
                LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
            }
            R.id.id_chat_room_aladdin_super_mini_view -> {
                // Width follows the content, while height is pinned to intToInt(25).
                LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT, intToInt(25)
                )
            }
            R.id.id_lucky_game_room_result_entrance_view -> {
                // A square slot, with both sides set to intToInt(24).
                LinearLayoutCompat.LayoutParams(
                    intToInt(24), intToInt(24)
                )
            }
            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(id))
        }
    }

}
