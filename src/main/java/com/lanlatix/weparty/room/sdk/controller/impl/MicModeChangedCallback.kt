/*
 * Captures a mic mode and a layout, both RoomMicMode values, and passes them in that order to each
 * listener's onMicModeChanged.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.weparty.module.room.data.RoomMicMode
import room.listener.MicListener

/**
 * 通知监听者麦位模式与布局已变化。
 */
internal class MicModeChangedCallback(
    private val mode: RoomMicMode,
    private val layout: RoomMicMode
) : (MicListener) -> Unit {
    override fun invoke(listener: MicListener) {
        listener.onMicModeChanged(mode, layout)
    }
}
