/*
 * Slot entrance with a mutable icon, always tagged NorveDorType.SLOT.
 */
package app.room.entrance

import com.lanlatix.weparty.room.game.data.NorveDorType

data class SlotEntrance(override var icon: String): NorveDor(icon, NorveDorType.SLOT)
