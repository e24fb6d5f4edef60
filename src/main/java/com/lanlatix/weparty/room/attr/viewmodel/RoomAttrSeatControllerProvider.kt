package com.lanlatix.weparty.room.attr.viewmodel

import com.lanlatix.weparty.room.sdk.service.roomService
import controller.DefaultRoomMicListener
import room.listener.MicListener

/**
 * Resolved from roomService on first access, then reused.
 */
val seatController: DefaultRoomMicListener<MicListener> by lazy { roomService.getSeatController() }
