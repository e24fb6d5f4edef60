/*
 * Extends TimerListener, and its default createState builds a new InitState on each call.
 */
package app.room.options

import app.rocket.data.InitState
import app.rocket.data.UnoState
import app.timer.TimerListener

interface RoomOptions : TimerListener {
    fun createState(): UnoState = InitState()
}
