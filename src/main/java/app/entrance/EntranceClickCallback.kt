/*
 * Declares a single callback that receives a clicked RoomActivityToolEntrance.
 */
package app.entrance

import app.calnenor.RoomActivityToolEntrance

interface EntranceClickCallback {
    fun onEntranceClick(entrance: RoomActivityToolEntrance)
}
