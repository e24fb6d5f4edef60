/*
 * Exposes the room service's seat controller, fetched lazily on first use.
 */
package com.lanlatix.weparty.room.attr.viewmodel

import com.lanlatix.weparty.room.sdk.service.roomService
import app.room.listener3.RoomMicListener
import room.listener.MicListener

val seatController: RoomMicListener<MicListener> by lazy { roomService.seatController }
