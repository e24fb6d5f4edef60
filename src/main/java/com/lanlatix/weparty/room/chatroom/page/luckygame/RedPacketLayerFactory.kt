/*
 * Builds the one layer this factory knows, an SVGA animation view for the red packet, plus the
 * LinearLayoutCompat params that place it, when a dynamic layer host asks by resource id. Any
 * other id throws, with the id's resource name in the error.
 */
package com.lanlatix.weparty.room.chatroom.page.luckygame

import android.content.Context
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import activity.dp as intToDp
import com.lanlatix.weparty.commonui.layout.DynamicLayerFactory
import com.lanlatix.weparty.commonui.layout.DynamicLayerLayoutParamsNotDefineError
import com.lanlatix.weparty.commonui.layout.DynamicLayerViewNotDefineError
import com.lanlatix.weparty.room.R
import com.opensource.svgaplayer.WenextSvgaView

class RedPacketLayerFactory : DynamicLayerFactory<LinearLayoutCompat.LayoutParams> {

    /**
     * The cast to V is unchecked because of erasure, so if the caller asks for a type
     * WenextSvgaView does not satisfy, the ClassCastException appears at the caller.
     */
    override fun <V : View> createLayerView(id: Int, context: Context): V {
        return when (id) {
            R.id.id_chat_room_red_packet_view -> WenextSvgaView(context)
            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(id))
        } as V
    }

    override fun createLayoutParams(id: Int, context: Context): LinearLayoutCompat.LayoutParams {
        when (id) {
            R.id.id_chat_room_red_packet_view -> {
                return LinearLayoutCompat.LayoutParams(60.intToDp, 60.intToDp).apply {
                    // Negative margins pull the 60-by-60 view up by 24 and past its end edge by 12
                    // (both passed through intToDp), so it overlaps nearby content instead of
                    // sitting inside its slot.
                    topMargin = (-24).intToDp
                    marginEnd = (-12).intToDp
                }
            }
            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(id))
        }
    }
}
