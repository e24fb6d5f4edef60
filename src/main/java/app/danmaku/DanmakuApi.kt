/*
 * Declares Retrofit suspend endpoints that send a room danmaku and fetch danmaku info, each
 * returning Result2 wrapped around ApiResponse.
 */
package app.danmaku

import app.common.data.Result2
import app.common.net.ApiResponse
import danmaku.entity.DanmakuInfo
import danmaku.entity.DanmakuSendReq
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface DanmakuApi {

    @POST("room/danmaku")
    suspend fun sendDanmaku(@Body req: DanmakuSendReq): Result2<ApiResponse<Any?>>

    @GET("room/danmaku/info")
    suspend fun getDanmakuInfo(): Result2<ApiResponse<DanmakuInfo>>
}
