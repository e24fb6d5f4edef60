/*
 * Keeps room-entry timestamps in shared singleton fields and shows the derived durations as a
 * toast. Callers should call startRoom first, then the network and UI setters, then logTimings.
 * All the times must come from SystemClock.elapsedRealtime, because logTimings measures against
 * that clock.
 */
package app.room.util2

import android.os.SystemClock
import app.common.data.AppBaseHolder
import viewmodel.ToastHelper

/**
 * 房间进入性能追踪工具类
 * 用于统计进房总耗时、网络耗时、UI 加载耗时等关键时間节点
 */
object RoomPerfTracker {

    var roomStartTime = 0L
    var networkStartTime = 0L
    var networkEndTime = 0L
    var uiStartTime = 0L

    fun log(msg: String) {

    }

    /**
     * 记录进房开始时间
     * @param startTime 进房开始时间戳
     */
    fun startRoom(startTime: Long) {
        // Clears the other marks so values from an earlier room entry do not leak into this one.
        roomStartTime = startTime
        networkStartTime = 0L
        networkEndTime = 0L
        uiStartTime = 0L
    }


    /**
     * 记录网络请求开始时间
     * @param time 网络请求开始时间戳
     */
    fun setNetworkStart(time: Long) {
        networkStartTime = time
    }

    /**
     * 记录网络请求结束时间
     * @param time 网络请求结束时间戳
     */
    fun setNetworkEnd(time: Long) {
        networkEndTime = time
    }

    /**
     * 记录 UI 加载开始时间
     * @param time UI 加载开始时间戳
     */
    fun setUiStart(time: Long) {
        uiStartTime = time
    }


    /**
     * 展示耗时统计
     * 包括：进房总耗时、网络耗时、UI 加载耗时
     */
    fun logTimings() {
        if (AppBaseHolder.instance.isLogEnabled) return

        // Example: with roomStartTime 1000, uiStartTime 1400 and now 2000, the total is 1000 and
        // the UI time is 600.
        val uiEnd = SystemClock.elapsedRealtime()
        val sb = StringBuilder()
        sb.append("进房总耗时:${uiEnd - roomStartTime}\n")
        val networkDuration = networkEndTime - networkStartTime
        // The network line is skipped when the end mark was never set or does not come after the
        // start mark, for example when both are still 0.
        if (networkDuration > 0) {
            sb.append("网络耗时:${networkDuration}\n")
        }
        sb.append("UI加载时间:${uiEnd - uiStartTime}")
        ToastHelper.showToast(sb)
    }
}
