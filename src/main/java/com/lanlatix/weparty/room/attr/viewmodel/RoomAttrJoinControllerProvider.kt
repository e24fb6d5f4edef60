package com.lanlatix.weparty.room.attr.viewmodel

import com.lanlatix.weparty.room.sdk.service.roomService
import controller.DefaultRoomChannelListener
import room.listener.RoomChangeListener

/**
 * 进房请求相关接口
 */
val joinController: DefaultRoomChannelListener<RoomChangeListener> by lazy { roomService.getJoinController() }
