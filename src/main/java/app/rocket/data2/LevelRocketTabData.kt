/*
 * Holds one rocket level for a tab, with its mutable selection flag.
 */
package app.rocket.data2

import com.lanlatix.weparty.module.game.rocket.RocketLevel

data class LevelRocketTabData(val level:RocketLevel,var selected:Boolean = false)
