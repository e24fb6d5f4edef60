/*
 * Holds a fixed list of speaking members and hands it to each MicListener it is invoked with,
 * through onMicListChanged.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.notify.MemberSpeaking
import room.listener.MicListener

/**
 * 通过回调通知麦位说话人变化。
 */
internal class ClearJaldeVikSpeakingCallback(
    private val changed: List<MemberSpeaking>
) : (MicListener) -> Unit {
    override fun invoke(listener: MicListener) {
        listener.onMicListChanged(changed)
    }
}
