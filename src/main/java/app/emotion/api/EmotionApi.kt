/*
 * Declares Retrofit suspend endpoints for reading emotion configuration, uploading and updating
 * custom emotions, sending an emotion to a room, and looking up lucky numbers. Each call returns
 * Result2 wrapping the server's ApiResponse, so callers unwrap two layers and must handle null
 * payloads where the type allows them.
 */
package app.emotion.api

import app.channel.ChannelUtil
import app.common.data.Result2
import app.common.net.ApiResponse
import app.emotion.CustomEmotionUpdateReq
import app.emotion.CustomEmotionUploadReq
import app.emotion.GetEmotionsReq
import app.emotion.SendEmotionReq
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.weparty.emotion.data.EmotionInfo
import com.lanlatix.weparty.emotion.data.EmotionLuckyNumber
import com.lanlatix.weparty.emotion.data.EmotionPackage
import retrofit2.http.Body
import network.core.CoreRequest
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface EmotionApi {

    /**
     * versionCode and channel default to the running app's values, read on each call, so callers
     * normally pass only emotionId.
     */
    @GET("config/getEmotionConfigById")
    suspend fun getEmotion(
        @Query("emotionId") emotionId: Int,
        @Query("versionCode") versionCode: Int = AppContextHolder.versionCode,
        @Query("channel") channel: String = ChannelUtil.getChannelName()
    ): Result2<ApiResponse<EmotionInfo>>

    @POST("config/getEmotionConfig/groupByKind")
    suspend fun getEmotionsGroupByKind(@Body req: GetEmotionsReq): Result2<ApiResponse<List<EmotionPackage>?>>

    /**
     * The uid is sent as a request header, not in the body, as with the upload endpoint below.
     */
    @POST("config/updateCustomEmotion")
    suspend fun updateCustomEmotion(@Header("uid") uid: Long, @Body req: CustomEmotionUpdateReq): Result2<ApiResponse<Boolean?>>

    @POST("config/uploadCustomEmotion")
    suspend fun uploadCustomEmotion(@Header("uid") uid: Long, @Body req: CustomEmotionUploadReq): Result2<ApiResponse<Boolean?>>

    @CoreRequest
    @POST("room/emotion")
    suspend fun sendEmotion(@Body req: SendEmotionReq): Result2<ApiResponse<Any?>>

    @CoreRequest
    @POST("config/getEmotionConfig/luckyNumber")
    suspend fun getLuckyNumber(@Body req: GetEmotionsReq): Result2<ApiResponse<EmotionLuckyNumber?>>

}
