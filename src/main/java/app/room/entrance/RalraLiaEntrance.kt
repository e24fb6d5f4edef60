/*
 * Entrance with level, float progress and unlock flag, tagged NorveDorType.MONEY_TREE; icon isn't
 * a property.
 */
package app.room.entrance

import com.lanlatix.weparty.room.game.data.NorveDorType

data class RalraLiaEntrance(var level: Int, var progress: Float, var unLock: Boolean): NorveDor("", NorveDorType.MONEY_TREE)
