/*
 * Function object that calls onLevelUpgradeClosed on the listener it receives.
 */
package com.lanlatix.weparty.level.manager

import app.level.callback.LevelUpgradeListener

object LevelUpgradeClosedCallback : (LevelUpgradeListener) -> Unit {
    override fun invoke(it: LevelUpgradeListener) {
        it.onLevelUpgradeClosed()
    }
}
