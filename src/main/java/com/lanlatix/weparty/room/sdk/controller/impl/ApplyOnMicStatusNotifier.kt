/*
 * Wraps one ApplyOnMicStatus as a function that hands that same status to each MicListener it is
 * invoked with.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.weparty.module.room.data.ApplyOnMicStatus
import room.listener.MicListener

// 实现上麦状态的变更通知
internal class ApplyOnMicStatusNotifier(
    private val status: ApplyOnMicStatus
) : (MicListener) -> Unit {
    override fun invoke(listener: MicListener) {
        listener.onApplyOnMicStatus(status)
    }
}
