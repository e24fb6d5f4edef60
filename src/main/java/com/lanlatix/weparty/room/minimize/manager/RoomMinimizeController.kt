/*
 * Contract for starting the minimized-room manager and removing its floating view.
 */
package com.lanlatix.weparty.room.minimize.manager

interface RoomMinimizeController {

    fun removeMinimizedRoomView()

    fun init()

}
