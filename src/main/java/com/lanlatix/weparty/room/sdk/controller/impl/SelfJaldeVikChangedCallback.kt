package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.weparty.room.data.JaldeVikInfo
import room.listener.MicListener

/**
 * 在自身麦位信息变化时生成回调，向外部通知最新的麦位数据。
 */
internal class SelfJaldeVikChangedCallback(
    private val jaldeVikInfo: JaldeVikInfo?
) : (MicListener) -> Unit {
    override fun invoke(listener: MicListener) {
        // Delivers the jaldeVikInfo captured at construction, and every listener gets the same
        // object.
        listener.onJaldeVikInfo(jaldeVikInfo)
    }
}
