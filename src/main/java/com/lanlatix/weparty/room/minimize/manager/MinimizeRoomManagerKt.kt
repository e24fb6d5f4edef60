/*
 * Lazily creates one shared MinimizeRoomManager and exposes it as the controller.
 */
package com.lanlatix.weparty.room.minimize.manager

val minimizeRoomManager by lazy { MinimizeRoomManager() }

val minimizeRoomController: RoomMinimizeController
    get() = minimizeRoomManager
