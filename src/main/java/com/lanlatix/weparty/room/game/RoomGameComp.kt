/*
 * Game component whose dynamic view is a GameDynamicView with expand and collapse icons. The view
 * is built once on first access and registered under the same id the banner component uses.
 */
package com.lanlatix.weparty.room.game

import androidx.lifecycle.LifecycleOwner
import app.common.data.LazyUtils
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.room.R

class RoomGameComp(
    lifecycleOwner: LifecycleOwner,
    dynamicLayers: DynamicLayers<*, *>
) : AbsGameComp<RoomGameView>(lifecycleOwner, dynamicLayers) {

    private val gameView = LazyUtils.lazyUnsynchronized {
        GameDynamicView(dynamicLayers, this, R.id.id_chat_room_game_view)
    }

    override val dynamicView: IDynamicView<RoomGameView>
        get() = gameView.value
}
