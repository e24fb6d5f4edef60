/*
 * Slot pro entrance with a mutable icon, always tagged NorveDorType.SLOT_PRO.
 */
package app.room.entrance

import com.lanlatix.weparty.room.game.data.NorveDorType

data class SlotProEntrance(override var icon: String) : NorveDor(icon, NorveDorType.SLOT_PRO)
