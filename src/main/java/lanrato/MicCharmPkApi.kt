/*
 * Retrofit endpoints for the mic charm PK: start it for a room with a duration, close it by
 * pkGameId, and fetch its info. All three return MicCharmPkInfo wrapped in ApiResponse and
 * Result2.
 */
package lanrato

import app.ralsatra.placeholder.CloseMicCharmPkReq
import app.ralsatra.placeholder.StartMicCharmPkReq
import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.module.game.data.MicCharmPkInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The info call sends roomId together with a Boolean statusOrResult query flag.
 */
interface MicCharmPkApi {
    /**
     * 开始收集魅力值PK
     */
    @POST("mic_charm/startMicCharmPk")
    suspend fun startMicCharmPk(@Body req: StartMicCharmPkReq): Result2<ApiResponse<MicCharmPkInfo>>

    /**
     * 关闭收集魅力值PK
     */
    @POST("mic_charm/closeMicCharmPk")
    suspend fun closeMicCharmPk(@Body req: CloseMicCharmPkReq): Result2<ApiResponse<MicCharmPkInfo>>

    /**
     * 收集魅力值Pk信息及最后一场结果
     */
    @GET("mic_charm/getMicCharmPkInfo")
    suspend fun getMicCharmPkInfo(
        @Query("roomId")
        roomId: Long,
        @Query("statusOrResult")
        statusOrResult: Boolean,
    ) : Result2<ApiResponse<MicCharmPkInfo>>
}
