/*
 * Callbacks for three separate boolean flags. Each has an empty default, so implementers override
 * only the ones they need.
 */
package room.listener

import app.room.core.RoomListener

interface FlagListener : RoomListener {
    fun onFirstFlagChanged(flag: Boolean) {}

    fun onSecondFlagChanged(flag: Boolean) {}

    fun onThirdFlagChanged(flag: Boolean) {}
}
