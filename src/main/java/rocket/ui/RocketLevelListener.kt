/*
 * Single-method callback that receives a selected RocketLevel value.
 */
package rocket.ui

import com.lanlatix.weparty.module.game.rocket.RocketLevel

interface RocketLevelListener {
    fun onLevelRocketSelected(level: RocketLevel)
}
