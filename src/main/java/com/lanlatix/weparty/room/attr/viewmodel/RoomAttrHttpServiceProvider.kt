package com.lanlatix.weparty.room.attr.viewmodel

import app.room.api.RoomHttpApi
import com.lanlatix.weparty.App

/**
 * 房间服务Http请求API
 */
val roomHttpService: RoomHttpApi by lazy { App.instance.networkService.getService(RoomHttpApi::class.java) }
