/*
 * Sealed base giving each entrance an icon and a fixed NorveDorType; subclasses may override icon.
 */
package app.room.entrance

import com.lanlatix.weparty.room.game.data.NorveDorType

sealed class NorveDor(open val icon: String, val type: NorveDorType)
