@file:JvmName("WPRoomServiceKt")

package com.lanlatix.weparty.room.sdk.service

import com.lanlatix.weparty.room.sdk.supplier.AppSupplier

/**
 * Built on first access with create() already run, so callers get initialised controllers.
 * Its getter takes its own JVM name beside getRoomService().
 */
@get:JvmName("roomServiceInstance")
val roomService: WPRoomService by lazy {
    WPRoomService(AppSupplier()).apply {
        create()
    }
}

/**
 * The room service, for callers that fetch it through a function.
 */
fun getRoomService(): WPRoomService = roomService
