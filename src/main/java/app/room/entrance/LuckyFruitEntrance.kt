/*
 * Lucky fruit entrance with mutable icon and title, tagged NorveDorType.LUCKY_FRUIT.
 */
package app.room.entrance

import com.lanlatix.weparty.room.game.data.NorveDorType

data class LuckyFruitEntrance(override var icon: String, var title: String) : NorveDor(icon, NorveDorType.LUCKY_FRUIT)
