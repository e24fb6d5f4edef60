/*
 * A lambda that reads roomService's joinController on every call instead of capturing it once.
 */
package com.lanlatix.weparty.room.chat.viewmodel

import app.room.listener3.RoomChannelListener
import com.lanlatix.weparty.room.sdk.service.roomService
import room.listener.RoomChangeListener

internal val joinControllerProvider: () -> RoomChannelListener<RoomChangeListener> = { roomService.joinController }
