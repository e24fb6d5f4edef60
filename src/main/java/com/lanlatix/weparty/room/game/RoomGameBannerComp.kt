/*
 * Game component whose dynamic view is a BannerGameView. The view is created on first access, then
 * reused, and registered under the room game view id.
 */
package com.lanlatix.weparty.room.game

import androidx.lifecycle.LifecycleOwner
import app.common.data.LazyUtils
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.room.R

class RoomGameBannerComp(lifecycleOwner: LifecycleOwner,
                         dynamicLayers: DynamicLayers<*, *>
) : AbsGameComp<RoomGameBannerView>(lifecycleOwner, dynamicLayers) {

    private val gameView = LazyUtils.lazyUnsynchronized {
        // Passes this component so the view can read entranceAdapter and call setupBanner during
        // binding.
        BannerGameView(dynamicLayers, this, R.id.id_chat_room_game_view)
    }

    override val dynamicView: IDynamicView<RoomGameBannerView>
        get() = gameView.value
}
