/*
 * Greedy box entrance with a mutable icon, always tagged NorveDorType.GREEDY_BOX.
 */
package app.room.entrance

import com.lanlatix.weparty.room.game.data.NorveDorType

data class GreedyBoxEntrance(override var icon: String) : NorveDor(icon, NorveDorType.GREEDY_BOX)
