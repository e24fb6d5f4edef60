/*
 * Wraps the CP activity HTTP API to start, stop and fetch room activities, and caches the latest
 * host-controlled activity info so listeners can follow its state. getCPCommonActivityInfo caches
 * the info only when its start rule is host-controlled and the given owner uid matches the room's
 * current owner. It then computes the elapsed round time and notifies listeners. A successful
 * start or stop for the cached activity id resets its duration and pushes Running or Waiting to
 * listeners. Cache writes and notifications run in coroutines started with launch, so they may
 * finish after the calling method has returned.
 */
package com.lanlatix.weparty.operation.roomactivity.manager

import app.cp.activity.CpActivityApi
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.operation.roomactivity.data.ActivityStartRule
import com.lanlatix.weparty.module.operation.roomactivity.data.ActivityStatus
import com.lanlatix.weparty.module.room.RoomModule
import cp.activity.StartCPActivityReq as StartCpActivityReq
import cp.activity.StopCPActivityReq as StopCpActivityReq
import app.common.data.Result2
import app.network.error.ServerErrorMapper
import listener2.ResultCallback
import kotlinx.coroutines.launch
import app.common.net.ApiResponse
import operation.roomactivity.data.CPActivityInfo

class RoomActivityManager : BaseFrame<ResultCallback>(), RoomActivityService {
    /**
     * Null until a matching host-controlled info is fetched; the start and stop handlers change
     * this object in place rather than replacing it.
     */
    private var currentActivityInfo: CPActivityInfo? = null

    /**
     * Lazy, so the API service is looked up on the first request rather than when the manager is
     * built.
     */
    private val roomActivityHttpService = lazy {
        App.instance.networkService.getService(CpActivityApi::class.java)
    }

    override suspend fun getRoomActivityInfo(startCpActivityReq: StartCpActivityReq): Result2<ApiResponse<Any>> {
        return when (val res = getRoomActivityHttpService().startCpActivity(startCpActivityReq)) {
            is Result2.Success -> {
                val activityId = startCpActivityReq.activityId
                val currentActivityInfoCache = currentActivityInfo
                // Only the cached activity is touched: with cached id 7 and a request for id 9,
                // the call still returns success but no listener is notified.
                if (currentActivityInfoCache != null && activityId == currentActivityInfoCache.activityId) {
                    // Set right away on the caller's coroutine, while the status change and
                    // notification happen later in the launched coroutine.
                    currentActivityInfoCache.activityDuration = 0L
                    onHostControlCpActivityStatusUpdate(ActivityStatus.Running)
                }
                res.withAnyData()
            }
            is Result2.Failure -> Result2.Failure(ServerErrorMapper.mapError(res.error))
        }
    }

    override suspend fun getRoomActivityDetail(stopCpActivityReq: StopCpActivityReq): Result2<ApiResponse<Any>> {
        return when (val res = getRoomActivityHttpService().stopCpActivity(stopCpActivityReq)) {
            is Result2.Success -> {
                val activityId = stopCpActivityReq.activityId
                val currentActivityInfoCache = currentActivityInfo
                if (currentActivityInfoCache != null && activityId == currentActivityInfoCache.activityId) {
                    currentActivityInfoCache.activityDuration = 0L
                    onHostControlCpActivityStatusUpdate(ActivityStatus.Waiting)
                }
                res.withAnyData()
            }
            is Result2.Failure -> Result2.Failure(ServerErrorMapper.mapError(res.error))
        }
    }

    override suspend fun getCPCommonActivityInfo(
        ownerUid: Long,
        roomId: Long,
        isFirst: Boolean
    ): Result2<ApiResponse<CPActivityInfo>> {
        val res = getRoomActivityHttpService()
            .getCpActivityInfo(roomId, isFirst)
        // Failures are returned as received, without going through ServerErrorMapper.
        when (res) {
            is Result2.Success -> {
                val result = res.data.data
                if(result == null) {
                    // A success whose body has no data is reported to the caller as a failure.
                    return Result2.Failure(CommonDataNullError())
                } else {
                    if (result.startRule == ActivityStartRule.ACTIVITY_START_PK_BY_HOST_CONTROL.rule) {
                        onGetHostControlCpActivityInfo(ownerUid, result)
                    }
                }
            }
            is Result2.Failure -> {}
        }
        // On success the caller gets the original response even when the info was also cached.
        return res
    }

    /**
     * Get a service that provides room activity requests
     */
    private fun getRoomActivityHttpService(): CpActivityApi {
        return roomActivityHttpService.value
    }

    private fun onGetHostControlCpActivityInfo(ownerUid: Long, activityInfo: CPActivityInfo) = launch {
        val currOwnerUid = RoomModule.getOwnerUid()
        // If the room has no owner uid or a different one, the info is neither cached nor sent to
        // listeners.
        if (currOwnerUid != null && ownerUid == currOwnerUid) {
            currentActivityInfo = activityInfo
            // Example: round start 1000 and now 4500 gives a duration of 3500; a start time of 0
            // or one in the future gives 0.
            if (activityInfo.activityRoundStartTime > 0 && System.currentTimeMillis() >= activityInfo.activityRoundStartTime) {
                activityInfo.activityDuration = System.currentTimeMillis() - activityInfo.activityRoundStartTime
            } else {
                activityInfo.activityDuration = 0
            }
            notifyListeners {
                it.onResult(activityInfo)
            }
        }
    }

    private fun onHostControlCpActivityStatusUpdate(activityStatus: ActivityStatus) = launch {
        // If nothing has been cached yet, the status change is dropped without notifying anyone.
        currentActivityInfo?.let { activityInfo ->
            activityInfo.activityStatus = activityStatus.status
            notifyListeners {
                it.onResult(activityInfo)
            }
        }
    }
}

/** The start/stop replies carry no data (Any?); the service hands them out as ApiResponse<Any>. */
@Suppress("UNCHECKED_CAST")
private fun Result2<ApiResponse<Any?>>.withAnyData(): Result2<ApiResponse<Any>> = this as Result2<ApiResponse<Any>>
