/*
 * Retrofit interface for the endpoint that issues OSS credentials for a bucket; calls are returned
 * unexecuted.
 */
package com.lanlatix.weparty.oss

import app.common.data.Result2
import app.common.net.ApiResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * oss service
 */
interface OssTokenService {

    @GET("oss/oss_token")
    fun fetchFederationToken(
        @Query("bucket") bucket: String
    ): Call<Result2<ApiResponse<FederationToken>>>

}
