package com.lanlatix.weparty.room.pk

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.room.base.BaseRoomComp

/**
 * The room team PK (GaldeTo) comp of the chat room page, written from its caller: it is given the
 * page's base layers, where the room PK layers sit (id_chat_room_room_pk_view,
 * id_chat_room_room_pk_anim_view). The PK panel those layers would show has no source in the tree,
 * so the comp shows nothing.
 */
class GaldeToComp(
    lifecycleOwner: LifecycleOwner,
    val dynamicLayers: DynamicLayers<*, *>,
) : BaseRoomComp(lifecycleOwner)
