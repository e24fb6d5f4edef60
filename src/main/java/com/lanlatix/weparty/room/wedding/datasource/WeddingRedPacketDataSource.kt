/*
 * Declares the wedding red-packet data source contract, along with a filter that decides whether
 * an upgrade notice may appear as a floating headline. The contract extends the frame listener
 * interface so callers can register WeddingRedPacketListener instances. The companion's check
 * depends on the current home tab and on the foreground activity.
 */
package com.lanlatix.weparty.room.wedding.datasource

import com.lanlatix.frame.frame.IFrame as ActivityLifecycleListener
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import app.home.state.HomeTabState
import app.room.api2.WeddingRedPacketInfo
import app.room.api2.WeddingRedPacketUpgradeNotify
import app.common.data.Result2
import app.wedding.WeddingRedPacketListener

interface WeddingRedPacketDataSource : ActivityLifecycleListener<WeddingRedPacketListener> {
    suspend fun fetchWeddingRedPacketInfo(roomid: Long): Result2<WeddingRedPacketInfo>
    fun clear()
    suspend fun downloadEffect(url: String): Result2<String>

    companion object ActivityNotifyFilter {
        // Built once from router lookups, and a route with no registered class is skipped, so the
        // set may hold fewer than three names.
        private val allowedActivityNames: HashSet<String> = HashSet<String>().apply {
            Router.getRouteClass("/login")?.name?.let { add(it) }
            Router.getRouteClass("/userProfile")?.name?.let { add(it) }
            Router.getRouteClass("/room")?.name?.let { add(it) }
        }

        // Returns false on the Me tab, when no activity is current, or when the foreground
        // activity is one of the listed ones; the notify argument is not read.
        fun shouldNotify(@Suppress("UNUSED_PARAMETER") notify: WeddingRedPacketUpgradeNotify): Boolean {
            if (HomeTabState.isOnMeTab()) return false
            val activity = AppUtil.getCurrentActivity() ?: return false
            return !allowedActivityNames.contains(activity.javaClass.name)
        }
    }
}
