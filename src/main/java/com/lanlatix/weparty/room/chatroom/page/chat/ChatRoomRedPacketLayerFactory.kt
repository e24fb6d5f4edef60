/*
 * Supplies the red packet and Aladdin layer views with LinearLayoutCompat params. Both methods
 * branch over the same two ids and throw the not-defined errors, named by getResourceName, for any
 * other id. Both entries carry negative top margins, which pull each view upward from where the
 * linear layout would otherwise place it.
 */
package com.lanlatix.weparty.room.chatroom.page.chat

import android.content.Context
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.lanlatix.weparty.commonui.layout.DynamicLayerFactory
import com.lanlatix.weparty.commonui.layout.DynamicLayerLayoutParamsNotDefineError
import com.lanlatix.weparty.commonui.layout.DynamicLayerViewNotDefineError
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.roomtask.AladdinView
import com.opensource.svgaplayer.WenextSvgaView
import activity.intToInt as intToPx
import activity.floatToInt as floatToPx

class ChatRoomRedPacketLayerFactory : DynamicLayerFactory<LinearLayoutCompat.LayoutParams> {

    override fun <V : View> createLayerView(id: Int, context: Context): V {
        val view = when (id) {
            R.id.id_chat_room_red_packet_view -> WenextSvgaView(context)
            R.id.id_chat_room_task_aladdin_view -> AladdinView(context)
            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(id))
        }
        return view as V
    }

    override fun createLayoutParams(id: Int, context: Context): LinearLayoutCompat.LayoutParams {
        return when (id) {
            R.id.id_chat_room_red_packet_view -> LinearLayoutCompat.LayoutParams(
                68.intToPx(),
                68.intToPx()
            ).apply {
                topMargin = (-24).intToPx()
            }
            // These sizes go through floatToPx, which takes the fractional -46.5 margin below that
            // an Int literal could not hold.
            R.id.id_chat_room_task_aladdin_view -> LinearLayoutCompat.LayoutParams(
                70f.floatToPx(),
                90f.floatToPx(),
            ).apply {
                topMargin = (-46.5f).floatToPx()
            }
            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(id))
        }
    }
}
