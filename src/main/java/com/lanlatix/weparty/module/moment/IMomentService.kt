package com.lanlatix.weparty.module.moment

import com.lanlatix.frame.aab.ChainedService
import app.common.data.Result2 as DataResource
import app.common.net.ApiResponse
import app.moment.data.MomentMsgCount
import app.moment.data.ProfileMoments

/**
 * Each fetch suspends and wraps its ApiResponse in a DataResource, so a failure arrives as a
 * result value.
 */
interface IMomentService : ChainedService<IMomentService> {

    //fetch the moments list
    suspend fun fetchMomentList() : DataResource<ApiResponse<MomentMsgCount>>

    //fetch the moments feed
    suspend fun fetchMomentFeed(): DataResource<ApiResponse<MomentMsgCount>>

    //fetch the moments detail
    suspend fun fetchMomentDetail(uid: Long): DataResource<ApiResponse<ProfileMoments>>
}
