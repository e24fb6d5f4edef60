package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.weparty.App
import app.room.api.RoomHttpApi

internal object RoomHttpServiceProvider: () -> RoomHttpApi {
    /**
     * Looks the service up again on every call instead of holding onto it.
     */
    override fun invoke() = App.instance.networkService.getService(RoomHttpApi::class.java)
}
