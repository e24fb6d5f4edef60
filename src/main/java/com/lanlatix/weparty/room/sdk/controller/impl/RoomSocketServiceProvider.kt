package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.weparty.App
import app.room.api.RoomSocketApi

internal object RoomSocketServiceProvider : () -> RoomSocketApi {
    /**
     * Looks the socket service up again on every call instead of holding onto it.
     */
    override fun invoke(): RoomSocketApi {
        // Every call goes back to createSocketService; this object keeps no instance itself.
        return App.instance.networkService.createSocketService(RoomSocketApi::class.java)
    }
}
