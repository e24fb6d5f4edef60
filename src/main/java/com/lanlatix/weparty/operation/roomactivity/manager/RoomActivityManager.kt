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
import app.activity.ServerErrorMapper
import listener2.ResultCallback
import app.common.net.ApiResponse
import operation.roomactivity.data.CPActivityInfo

class RoomActivityManager : BaseFrame<ResultCallback>(), RoomActivityService {
    private var currentActivityInfo: CPActivityInfo? = null

    private val roomActivityHttpService = lazy {
        App.instance.getNetworkService()
            .create(CpActivityApi::class.java)
    }

    override suspend fun startCPActivity(startCpActivityReq: StartCpActivityReq): Result2<out ApiResponse<Any>> {
        return when (val res = getRoomActivityHttpService().startCpActivity(startCpActivityReq)) {
            is Result2.Success -> {
                val activityId = startCpActivityReq.getActivityId()
                // Copy the mutable field to a local so the null check and the calls below use the
                // same snapshot.
                val currentActivityInfoCache = currentActivityInfo
                // Only a request for the cached activity changes local state. Other activity ids
                // just return the server result.
                if (currentActivityInfoCache != null && activityId == currentActivityInfoCache.getActivityId()) {
                    // The elapsed time restarts from zero when the host starts or stops the
                    // activity.
                    currentActivityInfoCache.setActivityDuration(0L)
                    onHostControlCpActivityStatusUpdate(ActivityStatus.Running)
                }
                res
            }
            is Result2.Failure -> Result2.Failure(ServerErrorMapper.map(res.error))
        }
    }

    override suspend fun stopCPActivity(stopCpActivityReq: StopCpActivityReq): Result2<out ApiResponse<Any>> {
        return when (val res = getRoomActivityHttpService().stopCpActivity(stopCpActivityReq)) {
            is Result2.Success -> {
                val activityId = stopCpActivityReq.getActivityId()
                val currentActivityInfoCache = currentActivityInfo
                if (currentActivityInfoCache != null && activityId == currentActivityInfoCache.getActivityId()) {
                    currentActivityInfoCache.setActivityDuration(0L)
                    onHostControlCpActivityStatusUpdate(ActivityStatus.Waiting)
                }
                res
            }
            is Result2.Failure -> Result2.Failure(ServerErrorMapper.map(res.error))
        }
    }

    override suspend fun getCPCommonActivityInfo(
        ownerUid: Long,
        roomId: Long,
        isFirst: Boolean
    ): Result2<out ApiResponse<CPActivityInfo>> {
        val res = getRoomActivityHttpService()
            .getCpActivityInfo(roomId, isFirst)
        when (res) {
            is Result2.Success -> {
                // A success with no payload is turned into a failure, so callers never get null
                // activity info.
                val result = res.data.data
                if(result == null) {
                    return Result2.Failure(CommonDataNullError())
                } else {
                    // Only host-controlled activities are cached and broadcast to listeners.
                    if (result.getStartRule() == ActivityStartRule.ACTIVITY_START_PK_BY_HOST_CONTROL.rule) {
                        onGetHostControlCpActivityInfo(ownerUid, result)
                    }
                }
            }
            is Result2.Failure -> {}
        }
        return res
    }

    /**
     * Get a service that provides room activity requests
     */
    private fun getRoomActivityHttpService(): CpActivityApi {
        return roomActivityHttpService.value
    }

    private fun onGetHostControlCpActivityInfo(ownerUid: Long, activityInfo: CPActivityInfo) = post {
        val currOwnerUid = RoomModule.getOwnerUid()
        // The info is kept only if the caller's owner matches the current room owner. A null room
        // owner drops it.
        if (currOwnerUid != null && ownerUid == currOwnerUid) {
            currentActivityInfo = activityInfo
            // Example: start 1000, now 4000 gives a duration of 3000 ms. A zero or future start
            // time gives 0.
            if (activityInfo.getActivityStartTime() > 0 && System.currentTimeMillis() >= activityInfo.getActivityStartTime()) {
                activityInfo.setActivityDuration(System.currentTimeMillis() - activityInfo.getActivityStartTime())
            } else {
                activityInfo.setActivityDuration(0)
            }
            notifyListeners {
                it.onResult(activityInfo)
            }
        }
    }

    private fun onHostControlCpActivityStatusUpdate(activityStatus: ActivityStatus) = post {
        // With nothing cached, the status change is dropped and no listener is notified.
        currentActivityInfo?.let { activityInfo ->
            activityInfo.setActivityStatus(activityStatus.status)
            notifyListeners {
                it.onResult(activityInfo)
            }
        }
    }
}
