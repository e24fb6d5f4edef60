/*
 * Supplies a RoomLevelApi, created through the app-wide network service on each invocation.
 */
package com.lanlatix.weparty.level.roomlevel.manager

import app.level.api2.RoomLevelApi
import com.lanlatix.weparty.App

// 创建房间等级 HTTP 接口
internal object RoomLevelHttpServiceProvider : () -> RoomLevelApi {
    override fun invoke(): RoomLevelApi = App.instance.networkService.createApi(RoomLevelApi::class.java)
}
