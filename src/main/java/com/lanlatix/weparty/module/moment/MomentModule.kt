package com.lanlatix.weparty.module.moment

import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import resource.DataResource
import net.ApiResponse
import app.moment.data.MomentMsgCount
import app.moment.data.ProfileMoments

object MomentModule : BaseDynamicModule<IMomentService>(IMomentService::class), IMomentService {

    override fun getFeatureName(): String {
        return "moment"
    }

    /**
     * This is the fallback used while the feature is not initialised. Every call returns a Failure
     * with AABModuleNotInitError instead of throwing.
     */
    override fun createImpl(): IMomentService {
        return object : IMomentService {
            /**
             * Returns null because this fallback has nothing further to chain to.
             */
            override fun getImpl(): IMomentService? {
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
     * The module implements the interface only by delegating each call to getImpl().
     */
    override suspend fun fetchMomentList(): DataResource<ApiResponse<MomentMsgCount>> {
        return  getImpl().fetchMomentList()
    }

    override suspend fun fetchMomentFeed(): DataResource<ApiResponse<MomentMsgCount>> {
        return  getImpl().fetchMomentFeed()
    }

    override suspend fun fetchMomentDetail(id: Long): DataResource<ApiResponse<ProfileMoments>>{
        return  getImpl().fetchMomentDetail(id)
    }
}
