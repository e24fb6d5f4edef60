package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.notify.JaldeVikListenNotify
import com.lanlatix.weparty.module.room.data.MicKickReason
import room.listener.MicListener

/**
 * 收到麦位监听通知时，向监听者通知踢麦原因。
 */
internal class JaldeVikListenCallback(
    private val data: JaldeVikListenNotify
) : (MicListener) -> Unit {
    override fun invoke(listener: MicListener) {
        // The raw kickReason code is mapped through MicKickReason.fromFind before it reaches
        // listeners.
        listener.onMicKicked(MicKickReason.fromFind(data.kickReason))
    }
}
