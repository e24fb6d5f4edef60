/*
 * Each call requests a RoomSocketApi from the app's network service through createSocketService.
 */
package com.lanlatix.weparty.room.chat.viewmodel

import app.room.api.RoomSocketApi
import com.lanlatix.weparty.App

internal val roomSocketServiceProvider: () -> RoomSocketApi = { App.instance.networkService.createSocketService(RoomSocketApi::class.java) }
