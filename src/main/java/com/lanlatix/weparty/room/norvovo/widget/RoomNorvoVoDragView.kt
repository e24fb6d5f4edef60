package com.lanlatix.weparty.room.norvovo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.room.binding.RoomNorvoVoBinding
import com.lanlatix.weparty.commonui.drag.BaseDragView

/**
 * The room's betting PK layer (id_chat_room_betting_pk_view), written from the layer factories
 * that create it and the files beside it: a draggable view holding layout_room_betting_pk (its
 * content container and waiting icon).
 */
class RoomNorvoVoDragView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseDragView(context, attrs, defStyleAttr) {

    val binding = RoomNorvoVoBinding.inflate(LayoutInflater.from(context), this)
}
