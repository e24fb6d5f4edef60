package app.room.entrance

import com.lanlatix.weparty.room.game.data.NorveDorType

/**
 * Icon is mutable here; reads through NorveDor return this overridden value.
 */
data class LuckyGameLevelEntrance(override var icon: String) : NorveDor(icon, NorveDorType.LUCKY_GAME_LEVEL)
