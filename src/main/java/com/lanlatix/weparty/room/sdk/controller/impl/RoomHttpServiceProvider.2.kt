package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.weparty.App
import app.room.api.RoomHttpApi

private class RoomHttpServiceProvider : () -> RoomHttpApi {
    override fun invoke(): RoomHttpApi {
        // Every call goes back to createHttpService; this class keeps no instance itself.
        return App.instance.getNetworkService().createHttpService(RoomHttpApi::class.java)
    }
}
