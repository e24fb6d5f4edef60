package app.level.callback

import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.level.data.LevelUpgradeNotify

/**
 * A FrameCallback that pairs the level-change notice with the later close of its screen.
 */
interface LevelUpgradeListener : FrameCallback {
    /**
     * 等级变更
     */
    fun onLevelUpgrade(upgradeInfo: LevelUpgradeNotify)

    /**
     * 界面关闭
     */
    fun onLevelUpgradeClosed()

    /**
     * The SVIP level configs were reloaded
     */
    fun onSVipConfigsChanged() {}
}
