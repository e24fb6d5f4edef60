/*
 * Retrofit endpoint that POSTs a GetGlobalConfigReq as the body and returns the parsed
 * GetGlobalConfigRes inside ApiResponse and Result2.
 */
package com.lanlatix.weparty.config

import app.common.data.Result2
import app.common.net.ApiResponse
import retrofit2.http.Body
import network.core.CoreRequest
import retrofit2.http.POST

interface GlobalConfigApi {

    @CoreRequest
    @POST("config/getGlobalConfig")
    suspend fun getGlobalConfig(@Body req: GetGlobalConfigReq): Result2<ApiResponse<GetGlobalConfigRes>>
}
