/*
 * Captures a map from Int key to JaldeVikInfo and delivers that same map object to each listener's
 * onMicSeatsChanged.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.weparty.room.data.JaldeVikInfo
import room.listener.MicListener

/**
 * 当麦位信息更新后，向外部回调当前麦位的最新映射关系。
 */
internal class MicSeatsChangedCallback(
    private val copyMicSeats: Map<Int, JaldeVikInfo>
) : (MicListener) -> Unit {
    override fun invoke(listener: MicListener) {
        listener.onMicSeatsChanged(copyMicSeats)
    }
}
