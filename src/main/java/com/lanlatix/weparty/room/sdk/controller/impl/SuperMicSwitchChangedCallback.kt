/*
 * Captures the open and isDeluxeMic flags and passes them, in that order, to each listener's
 * onMicFlagsChanged.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import room.listener.MicListener

/**
 * 超級麥開關變更時，創建通知回調。
 */
internal class SuperMicSwitchChangedCallback(
    private val open: Boolean,
    private val isDeluxeMic: Boolean
) : (MicListener) -> Unit {
    override fun invoke(listener: MicListener) {
        listener.onMicFlagsChanged(open, isDeluxeMic)
    }
}
