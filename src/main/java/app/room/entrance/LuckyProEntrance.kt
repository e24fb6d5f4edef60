/*
 * Lucky pro entrance with a mutable icon, always tagged NorveDorType.LUCKY_PRO.
 */
package app.room.entrance

import com.lanlatix.weparty.room.game.data.NorveDorType

data class LuckyProEntrance(override var icon: String) : NorveDor(icon, NorveDorType.LUCKY_PRO)
