/*
 * Declares coroutine calls for room CP activity data on top of a frame service typed with
 * ResultCallback. Each call returns a Result2 wrapping an ApiResponse.
 */
package com.lanlatix.weparty.operation.roomactivity.manager

import operation.roomactivity.data.CPActivityInfo
import listener2.ResultCallback
import com.lanlatix.frame.frame.IFrame as FrameService
import cp.activity.StartCPActivityReq as StartCpActivityReq
import cp.activity.StopCPActivityReq as StopCpActivityReq
import app.common.net.ApiResponse
import app.common.data.Result2 as DataResource

interface RoomActivityService : FrameService<ResultCallback> {
    suspend fun getRoomActivityInfo(req: StartCpActivityReq): DataResource<ApiResponse<Any>>

    suspend fun getRoomActivityDetail(req: StopCpActivityReq): DataResource<ApiResponse<Any>>

    /**
     * needLive defaults to false, so callers may pass only the activity id and uid.
     */
    suspend fun getCPCommonActivityInfo(activityId: Long, uid: Long, needLive: Boolean = false): DataResource<ApiResponse<CPActivityInfo>>
}
