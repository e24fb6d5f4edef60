/*
 * Exposes IMomentService as a singleton dynamic module named "moment" that forwards every fetch to
 * impl from BaseDynamicModule. createImpl supplies an implementation whose calls all fail with
 * AABModuleNotInitError.
 */
package com.lanlatix.weparty.module.moment

import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import app.common.data.Result2 as DataResource
import app.common.net.ApiResponse
import app.moment.data.MomentMsgCount
import app.moment.data.ProfileMoments

object MomentModule : BaseDynamicModule<IMomentService>(IMomentService::class), IMomentService {

    /**
     * The module's feature name is the fixed string "moment".
     */
    override val featureName: String get() {
        return "moment"
    }

    /**
     * Each fetch on the returned object immediately gives DataResource.Failure wrapping a new
     * AABModuleNotInitError, so callers get an error result instead of an exception. This object's
     * own impl is null.
     */
    override fun createImpl(): IMomentService {
        return object : IMomentService {
            override val impl: IMomentService? get() {
                return null
            }

            override suspend fun fetchMomentList(): DataResource<ApiResponse<MomentMsgCount>> {
                return DataResource.Failure(AABModuleNotInitError())
            }

            override suspend fun fetchMomentFeed(): DataResource<ApiResponse<MomentMsgCount>> {
                return DataResource.Failure(AABModuleNotInitError())
            }

            override suspend fun fetchMomentDetail(id: Long): DataResource<ApiResponse<ProfileMoments>> {
                return DataResource.Failure(AABModuleNotInitError())
            }
        }
    }

    /**
     * The module implements the interface only by delegating each call to impl.
     */
    override suspend fun fetchMomentList(): DataResource<ApiResponse<MomentMsgCount>> {
        return  impl.fetchMomentList()
    }

    override suspend fun fetchMomentFeed(): DataResource<ApiResponse<MomentMsgCount>> {
        return  impl.fetchMomentFeed()
    }

    /**
     * The id is forwarded unchanged, and the result is whatever impl returns.
     */
    override suspend fun fetchMomentDetail(id: Long): DataResource<ApiResponse<ProfileMoments>>{
        return  impl.fetchMomentDetail(id)
    }
}
