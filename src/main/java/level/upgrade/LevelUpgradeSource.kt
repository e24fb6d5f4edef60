/*
 * Provides LiveData streams for whether level upgrades are enabled and for the latest upgrade
 * notice.
 */
package level.upgrade

import androidx.lifecycle.LiveData
import com.lanlatix.weparty.level.data.LevelUpgradeNotify

interface LevelUpgradeSource {

    fun observeLevelUpgradeEnabled(): LiveData<Boolean?>

    /**
     * 等级升级信息
     */
    fun observeLevelUpgradeNotify(): LiveData<LevelUpgradeNotify?>

}
