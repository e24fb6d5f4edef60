package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.notify.JaldeVikInviteNotify
import com.lanlatix.weparty.room.sdk.data.MicIndex
import room.listener.MicListener

/**
 * 收到上麦邀请时将麦位下标转换为 MicIndex 并触发回调。
 */
internal class JaldeVikInviteCallback(
    private val data: JaldeVikInviteNotify
) : (MicListener) -> Unit {
    override fun invoke(listener: MicListener) {
        // Listeners get a MicIndex built from the notify's raw seat index, never the raw index.
        listener.onMicIndexChanged(MicIndex.fromIndex(data.getJaldeVik()))
    }
}
