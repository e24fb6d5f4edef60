package com.lanlatix.weparty.config

import app.common.data.Result2
import net.ApiResponse
import http.Body
import http.CoreRequest
import http.POST

interface GlobalConfigApi {

    @CoreRequest
    @POST("config/getGlobalConfig")
    suspend fun getGlobalConfig(@Body req: GetGlobalConfigReq): Result2<ApiResponse<GetGlobalConfigRes>>
}
