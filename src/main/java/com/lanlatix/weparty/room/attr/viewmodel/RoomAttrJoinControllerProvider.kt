package com.lanlatix.weparty.room.attr.viewmodel

import com.lanlatix.weparty.room.sdk.service.roomService
import app.room.listener3.RoomChannelListener
import room.listener.RoomChangeListener

/**
 * 进房请求相关接口
 */
val joinController: RoomChannelListener<RoomChangeListener> by lazy { roomService.joinController }
