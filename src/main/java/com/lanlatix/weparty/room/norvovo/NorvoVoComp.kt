package com.lanlatix.weparty.room.norvovo

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.room.base.BaseRoomComp

/**
 * The betting PK (NorvoVo) comp of the chat room page, written from its caller: it is given the
 * page's base layers, where the betting PK layer sits (id_chat_room_betting_pk_view, a
 * RoomNorvoVoDragView). The betting PK's manager and views are not in the build, so the comp shows
 * nothing.
 */
class NorvoVoComp(
    lifecycleOwner: LifecycleOwner,
    val dynamicLayers: DynamicLayers<*, *>,
) : BaseRoomComp(lifecycleOwner)
