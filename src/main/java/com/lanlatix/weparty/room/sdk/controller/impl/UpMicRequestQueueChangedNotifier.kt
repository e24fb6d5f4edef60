/*
 * Wraps one queue-change notification and forwards it unchanged to each MicListener through
 * onMicNotify.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.notify.UpMicRequestQueueChangedNotify
import room.listener.MicListener

// 实现上麦队列的变更通知
internal class UpMicRequestQueueChangedNotifier(
    private val data: UpMicRequestQueueChangedNotify
) : (MicListener) -> Unit {
    override fun invoke(listener: MicListener) {
        listener.onMicNotify(data)
    }
}
