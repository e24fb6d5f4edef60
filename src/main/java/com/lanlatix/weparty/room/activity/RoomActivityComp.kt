/*
 * Builds, on first use, the ActivityDynamicView for this component and returns it as the
 * component's timer view.
 */
package com.lanlatix.weparty.room.activity

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import app.common.data.lazyUnsynchronized
import com.lanlatix.weparty.room.R

class RoomActivityComp(
    lifecycleOwner: LifecycleOwner,
    layers: DynamicLayers<*, *>?,
    otherLayers: DynamicLayers<*, *>?,
) : AbsActivityComp<RoomActivityView>(lifecycleOwner, layers, otherLayers) {
    /**
     * The value is null without dynamic layers. It uses the same view id as RoomActivityBannerComp
     * and is computed once without locking.
     */
    private val roomActivityView by lazyUnsynchronized {
        dynamicLayers?.let {
            ActivityDynamicView(it, this, R.id.id_chat_room_activity_view)
        }
    }

    override fun getTimerView(): IDynamicView<RoomActivityView>? {
        return roomActivityView
    }
}
