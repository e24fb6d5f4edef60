/*
 * Holds a list of MemberSpeaking entries and passes that same list to each MicListener's
 * onMicListChanged.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.notify.MemberSpeaking
import room.listener.MicListener

// 实现麦位通知的恢复
internal class RecoverJaldeVikSpeakingNotifier(
    private val changed: List<MemberSpeaking>
) : (MicListener) -> Unit {
    override fun invoke(listener: MicListener) {
        listener.onMicListChanged(changed)
    }
}
