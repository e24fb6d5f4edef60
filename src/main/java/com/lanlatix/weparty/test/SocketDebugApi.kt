/*
 * A Retrofit interface with one suspending POST to /publish/single/user. It takes a channel query
 * parameter and a raw request body, and the reply comes wrapped in Result2<ApiResponse<Any>>.
 */
package com.lanlatix.weparty.test

import app.common.data.Result2
import app.common.net.ApiResponse
import retrofit2.http.Body
import retrofit2.http.Query
import retrofit2.http.POST
import okhttp3.RequestBody

interface SocketDebugApi {
    @POST("/publish/single/user")
    suspend fun publishSingleUser(@Query("channel") channel: String, @Body body: RequestBody): Result2<ApiResponse<Any>>
}
