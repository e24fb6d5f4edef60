/*
 * Greedy pro entrance with a mutable icon, always tagged NorveDorType.GREEDY_PRO.
 */
package app.room.entrance

import com.lanlatix.weparty.room.game.data.NorveDorType

data class GreedyProEntrance(override var icon: String) : NorveDor(icon, NorveDorType.GREEDY_PRO)
