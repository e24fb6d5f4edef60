/*
 * Supplies the route interceptors for RoomActivity: one EnterRoomUriInterceptor, built once and
 * returned on every call.
 */
package com.lanlatix.weparty.room

import com.lanlatix.frame.router.RouterInterceptor
import com.lanlatix.weparty.room.interceptor.EnterRoomUriInterceptor
import routeinterceptor.RouteInterceptor

class RoomActivity_IInterceptor : RouterInterceptor {
    @JvmField
    val routeInterceptors: Array<RouteInterceptor> = arrayOf(
        EnterRoomUriInterceptor(),
    )

    override fun getInterceptors(): Array<RouteInterceptor> = routeInterceptors
}
