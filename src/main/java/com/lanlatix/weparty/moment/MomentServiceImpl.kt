package com.lanlatix.weparty.moment

import app.moment.api.MomentApi
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.moment.IMomentService
import com.lanlatix.weparty.moment.manager.getMomentManager
import app.moment.data.MomentMsgCount
import app.moment.data.ProfileMoments
import app.common.net.ApiResponse
import app.common.data.Result2

class MomentServiceImpl: IMomentService {

    /**
     * Built on first access, so the network service is not created until something reads it.
     */
    private val momentHttpService by lazy {
        App.instance.network.service(MomentApi::class.java)
    }

    /**
     * Returns this same instance as the implementation.
     */
    override fun getImpl(): IMomentService = this

    /**
     * Despite the name, this returns the manager's moment count, not a list of moments.
     */
    override suspend fun fetchMomentList(): Result2<ApiResponse<MomentMsgCount>> {
        return getMomentManager().fetchMomentCount()
    }

    override suspend fun fetchMomentFeed(): Result2<ApiResponse<MomentMsgCount>> {
        return getMomentManager().fetchMomentFeed()
    }

    override suspend fun fetchMomentDetail(momentId: Long): Result2<ApiResponse<ProfileMoments>> {
        return getMomentManager().fetchMomentDetail(momentId)
    }
}
