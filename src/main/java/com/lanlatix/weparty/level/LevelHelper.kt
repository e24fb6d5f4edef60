package com.lanlatix.weparty.level

import androidx.lifecycle.ViewModelStoreOwner
import app.level.config.SVipConfig
import com.lanlatix.weparty.level.manager.LevelService
import com.lanlatix.weparty.level.manager.getLevelManager
import com.lanlatix.weparty.module.level.LevelModule
import level.upgrade.LevelUpgradeSource

/**
 * What the room screens ask of the level part: the level manager, an SVIP level's config, the
 * level view model, and the level restriction (LevelModule.isLevelEnabled: true when the action
 * is held back, with the break-invisible dialog shown).
 */
object LevelHelper {
    val levelManager: LevelService get() = getLevelManager()

    fun init() {
        LevelModule.syncLevel()
    }

    fun getLevelInfo(level: Int): SVipConfig? = LevelModule.getLevelInfo(level)

    fun provideViewModel(owner: ViewModelStoreOwner): LevelUpgradeSource? = LevelModule.observeLevelInfo(owner)

    fun isLevelLimited(): Boolean = LevelModule.isLevelEnabled()

    fun hasLevelRestriction(): Boolean = LevelModule.isLevelEnabled()

    object Restriction {
        fun isRestricted(): Boolean = LevelModule.isLevelEnabled()
    }
}
