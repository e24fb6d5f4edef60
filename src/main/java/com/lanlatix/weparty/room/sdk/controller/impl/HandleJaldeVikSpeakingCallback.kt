/*
 * Wraps an ArrayList of speaking-member changes so that each MicListener it is invoked with gets
 * that list through onMicListChanged.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.notify.MemberSpeaking
import room.listener.MicListener

/**
 * 将说话成员的变更包装成回调，供监听者刷新说话成员列表。
 */
internal class HandleJaldeVikSpeakingCallback(
    private val changed: ArrayList<MemberSpeaking>
) : (MicListener) -> Unit {
    override fun invoke(listener: MicListener) {
        listener.onMicListChanged(changed)
    }
}
