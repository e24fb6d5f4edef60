/*
 * Lucky 77 entrance with a mutable icon, always tagged NorveDorType.LUCKY77.
 */
package app.room.entrance

import com.lanlatix.weparty.room.game.data.NorveDorType

data class Lucky77Entrance(override var icon: String): NorveDor(icon, NorveDorType.LUCKY77)
