/*
 * Each call asks the app's network service to create a RoomHttpApi.
 */
package com.lanlatix.weparty.room.chat.viewmodel

import app.room.api.RoomHttpApi
import com.lanlatix.weparty.App

internal val roomHttpServiceProvider: () -> RoomHttpApi = { App.instance.networkService.createHttpService(RoomHttpApi::class.java) }
