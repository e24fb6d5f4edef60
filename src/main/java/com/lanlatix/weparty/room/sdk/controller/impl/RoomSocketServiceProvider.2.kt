package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.weparty.App
import app.room.api.RoomSocketApi

private class RoomSocketServiceProvider : () -> RoomSocketApi {
    override fun invoke(): RoomSocketApi {
        // Every call goes back to createSocketService; this class keeps no instance itself.
        return App.instance.getNetworkService().createSocketService(RoomSocketApi::class.java)
    }
}
