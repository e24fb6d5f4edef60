/*
 * Contract for the RalraLia view model. Views observe explosion and level-upgrade notices, round
 * config and coin progress through it, and call it to start or reset rounds and to switch levels.
 */
package app.ralralia.view

import androidx.lifecycle.LiveData
import app.common.data.Result2
import app.guide.event.RalraLiaExplosionNotify
import app.guide.event.RalraLiaLevelUpgradeNotify
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.module.game.data.GameShowConfig

interface RalraLiaViewModel2 {
    fun observeRalraLia(): PendingLiveData<RalraLiaExplosionNotify>

    fun observeLevelUpgrade(): PendingLiveData<RalraLiaLevelUpgradeNotify>

    fun startRound()

    fun resetRound()

    /**
     * @param [level] 切换目标等级
     * @param [force]   强制切到指定级别
     */
    fun switchLevel(level: Int, force: Boolean = false)

    fun observeRoundData(): LiveData<GameShowConfig>

    fun observeCoinProgress(): LiveData<Pair<Int, Float>>

    /**
     * Reward files are loaded per round number, so the caller chooses which round's file to fetch.
     */
    fun loadRewardFile(roundNum: Int): LiveData<Result2<WeFile>>

}
