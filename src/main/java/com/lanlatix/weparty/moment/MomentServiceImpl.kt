/*
 * Implements IMomentService by forwarding each suspend call to the object returned by
 * getMomentManager() and returning its Result2-wrapped ApiResponse unchanged.
 */
package com.lanlatix.weparty.moment

import com.lanlatix.weparty.module.moment.IMomentService
import com.lanlatix.weparty.moment.manager.getMomentManager
import app.moment.data.MomentMsgCount
import app.moment.data.ProfileMoments
import app.common.net.ApiResponse
import app.common.data.Result2

class MomentServiceImpl: IMomentService {

    /**
     * impl returns this same instance, so calls made through impl reach these forwarding methods.
     */
    override val impl: IMomentService get() = this

    override suspend fun fetchMomentList(): Result2<ApiResponse<MomentMsgCount>> {
        return getMomentManager().fetchMomentCount()
    }

    override suspend fun fetchMomentFeed(): Result2<ApiResponse<MomentMsgCount>> {
        return getMomentManager().fetchMomentFeed()
    }

    /**
     * The momentId is passed through as is.
     */
    override suspend fun fetchMomentDetail(momentId: Long): Result2<ApiResponse<ProfileMoments>> {
        return getMomentManager().fetchMomentDetail(momentId)
    }
}
