/*
 * Shows world broadcast notifications as queued effects in the room. The component gets
 * DanmakuViewModel from the host activity's view model store. When observeViewModel runs, it wraps
 * each pending worldBroadcast notify in a WorldBroadcastEffectEntity and enqueues it on an
 * EffectView placed in dynamicLayers.
 */
package com.lanlatix.weparty.room.danmaku

import androidx.lifecycle.LifecycleOwner
import app.common.data.lazyUnsynchronized
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.danmaku.worldbroadcast.WorldBroadcastEffectEntity
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

class WorldBroadcastComp constructor(
    lifecycleOwner: LifecycleOwner,
    val dynamicLayers: DynamicLayers<*, *>
) : BaseRoomComp(lifecycleOwner) {

    /**
     * hostActivity must be non-null when the view model is first accessed, or the !! throws.
     */
    private val danmakuViewModel: DanmakuViewModel by createViewModelLazy(
        DanmakuViewModel::class,
        { hostActivity!!.viewModelStore },
        { RoomViewModelFactory() }
    )

    val worldBroadcastView: IDynamicView<EffectView> by lazyUnsynchronized {
        WorldBroadcastView(dynamicLayers, R.id.id_chat_room_world_broadcast_view)
    }

    override fun observeViewModel() {
        danmakuViewModel.worldBroadcast.observePending(viewLifecycleOwner) { notify ->
            worldBroadcastView.withView { view ->
                view.enqueue(WorldBroadcastEffectEntity(worldBroadcastNotify = notify))
            }
        }
    }
}
