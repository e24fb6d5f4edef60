package com.lanlatix.weparty.room.chat.viewmodel

import roomjoin.RoomJoinController
import com.lanlatix.weparty.room.sdk.service.roomService
import room.listener.RoomChangeListener

/**
 * A lambda, so each call asks roomService again instead of reusing one controller.
 */
internal val joinControllerProvider: () -> RoomJoinController<RoomChangeListener> = { roomService.joinController }
