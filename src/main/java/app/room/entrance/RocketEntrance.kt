/*
 * Rocket entrance with level and integer progress, tagged NorveDorType.ROCKET; icon isn't a
 * property here.
 */
package app.room.entrance

import com.lanlatix.weparty.room.game.data.NorveDorType

data class RocketEntrance(
    var rocketLevel: Int,
    var progress: Int
): NorveDor("", NorveDorType.ROCKET)
