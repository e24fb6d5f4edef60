/*
 * Passes the captured hideList to each MicListener it is invoked with, through the same
 * onMicListChanged that the other speaking callbacks use.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.notify.MemberSpeaking
import room.listener.MicListener

/**
 * 修正说话人状态，通知监听者隐藏指定成员。
 */
internal class CorrectJaldeVikSpeakingCallback(
    private val hideList: List<MemberSpeaking>
) : (MicListener) -> Unit {
    override fun invoke(listener: MicListener) {
        listener.onMicListChanged(hideList)
    }
}
