/*
 * Declares the rocket data contract that view models reach through the rocketManager instance:
 * suspend loaders that each return a Result2, plus lifecycle reset and init. Its companion holds
 * the filter that decides whether an upgrade notice may appear as a headline.
 */
package com.lanlatix.weparty.game.rocket.manager

import app.common.data.Result2
import app.home.state.HomeTabState
import app.rocket.RocketKingRes
import app.rocket.RocketRankUserInfo
import rocket.RocketRewardConfig
import app.rocket.RocketUpgradeNotify
import app.rocket.data2.RocketInfo
import app.rocket.data2.RocketRewardRecordRes
import com.lanlatix.frame.frame.IFrame as ActivityLifecycleListener
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import com.lanlatix.weparty.module.room.RoomModule
import rocket.ui.RocketListener

/**
 * ### Rocket game data management class
 *
 */
interface RocketManager2 : ActivityLifecycleListener<RocketListener> {
    /**
     *
     * 重置
     *
     */
    fun reset()

    /**
     * 初始化
     *
     */
    fun init()

    suspend fun loadRocketRecords(page: Int, pageSize: Int) : Result2<RocketRewardRecordRes>

    suspend fun fetchUserRewardDetail(uid: Long, roundNum: Int?, needRefresh: Boolean): Result2<RocketInfo>

    suspend fun fetchRewardTitle(): Result2<RocketKingRes>

    suspend fun getRocketTitle() : Result2<String>

    suspend fun getLevelTitle(level: RocketLevel): Result2<String>

    suspend fun fetchRewardConfig(roundNum: Int, level: RocketLevel): Result2<RocketRewardConfig>

    suspend fun getRewardUserList(roundNum: Int, level: RocketLevel): Result2<List<RocketRankUserInfo>>

    suspend fun getLevelDescription(level: RocketLevel): Result2<String>

    companion object NotifyFilter {
        // Class names of the activities behind the /login, /userProfile and /room routes, looked
        // up once when the companion is first used. A route the Router cannot resolve at that
        // moment is left out.
        private val blockedActivities = run {
            val set = hashSetOf<String>()
            val router = Router
            router.getRouteClass("/login")?.let { set.add(it.name) }
            router.getRouteClass("/userProfile")?.let { set.add(it.name) }
            router.getRouteClass("/room")?.let { set.add(it.name) }
            set
        }

        // True only when none of these hold: the Me tab is active, RoomModule.isMicOpen rejects
        // the notice's level, there is no top activity, or the top activity is one of the blocked
        // classes.
        fun shouldNotify(notify: RocketUpgradeNotify): Boolean {
            if (HomeTabState.isOnMeTab()) return false
            if (!RoomModule.isMicOpen(notify.level)) return false
            val topActivity = AppUtil.topActivity() ?: return false
            return !blockedActivities.contains(topActivity.javaClass.name)
        }
    }
}
