package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.weparty.App
import app.room.api.RoomHttpApi

internal object RoomHttpServiceProvider: () -> RoomHttpApi {
    /**
     * Looks the service up again on every call instead of holding onto it.
     */
    override fun invoke(): RoomHttpApi {
        // Every call goes back to createHttpService; this object keeps no instance itself.
        return App.instance.networkService.createHttpService(RoomHttpApi::class.java)
    }
}
