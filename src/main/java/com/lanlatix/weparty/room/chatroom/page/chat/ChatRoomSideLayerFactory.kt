/*
 * Creates the side-bar layer views for a SpreadLinearLayout parent from resource ids.
 * createLayerView and createLayoutParams branch over the same five ids and throw the not-defined
 * errors, named through getResourceName, for any other id. Every branch returns WRAP_CONTENT on
 * both axes, so each view is sized by its own measurement and its placement is left to
 * SpreadLinearLayout.
 */
package com.lanlatix.weparty.room.chatroom.page.chat

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams
import com.lanlatix.weparty.commonui.layout.DynamicLayerFactory
import com.lanlatix.weparty.commonui.layout.DynamicLayerLayoutParamsNotDefineError
import com.lanlatix.weparty.commonui.layout.DynamicLayerViewNotDefineError
import com.lanlatix.weparty.commonui.widget.SpreadLinearLayout
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.activity.ActivityTimerView
import com.lanlatix.weparty.room.miccharmpk.MicCharmPKView
import com.lanlatix.weparty.room.music.MusicView
import com.lanlatix.weparty.room.rank.comp.RankEntranceView
import com.lanlatix.weparty.room.roomtask.AladdinMiniView

class ChatRoomSideLayerFactory : DynamicLayerFactory<SpreadLinearLayout.LayoutParams> {

    override fun <V : View> createLayerView(id: Int, context: Context): V {
        val view = when (id) {
            R.id.id_chat_room_activity_timer_view -> ActivityTimerView(context)
            R.id.id_chat_room_music_view -> MusicView(context)
            R.id.id_chat_room_mic_charm_pk_view -> MicCharmPKView(context)
            R.id.id_chat_room_rank_entrance_view -> RankEntranceView(context)
            R.id.id_chat_room_aladdin_mini_view -> AladdinMiniView(context)
            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(id))
        }
        // V is erased, so the cast succeeds here for any requested subtype; a mismatch surfaces as
        // ClassCastException at the caller.
        return view as V
    }

    override fun createLayoutParams(id: Int, context: Context): SpreadLinearLayout.LayoutParams {
        return when (id) {
            // There are five identical WRAP_CONTENT params, one per branch. A new side view needs
            // both a branch here and one in createLayerView, or it throws at whichever step is
            // missing.
            R.id.id_chat_room_activity_timer_view -> SpreadLinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            R.id.id_chat_room_music_view -> SpreadLinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            R.id.id_chat_room_mic_charm_pk_view -> SpreadLinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            R.id.id_chat_room_rank_entrance_view -> SpreadLinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            R.id.id_chat_room_aladdin_mini_view -> SpreadLinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(id))
        }
    }
}
