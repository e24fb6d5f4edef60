/*
 * Declares the Retrofit endpoints under the match/ path for voice matching: reading chance
 * configuration and topics, adding, querying and cancelling a match request, taking a match order
 * and fetching a user profile. Each method is a suspend call whose reply comes back as an
 * ApiResponse wrapped in Result2.
 */
package app.lorsafen

import app.call.match.CallMatchConfig
import app.call.match.CallMatchReq as CallMatchRequest
import app.call.match.CallMatchResult
import app.call.match.CallTopicsReq as CallTopicsRequest
import app.call.match.CallTopicsRes
import app.call.match.TakeMatchOrderReq
import app.call.match.TakeMatchOrderRes
import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.module.profile.data.UserInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 语音匹配 API
 */
interface LorsaFenApi {

    @POST("match/query_voice_matching")
    suspend fun queryVoiceMatching(@Body params: CallMatchRequest): Result2<ApiResponse<CallMatchResult>>

    /**
     * This is the only GET endpoint; both device identifiers travel as query parameters rather
     * than in a body.
     */
    @GET("match/get_lorsafen_chance")
    suspend fun getLorsaFenChance(@Query("userDeviceId") userDeviceId: String, @Query("userNewDeviceId") userNewDeviceId: String): Result2<ApiResponse<CallMatchConfig>>

    @POST("match/get_lorsafen_topics")
    suspend fun getLorsaFenTopics(@Body params: CallTopicsRequest): Result2<ApiResponse<CallTopicsRes>>

    /**
     * The body is the bare user ID number, not a wrapping object.
     */
    @POST("match/show_userinfo")
    suspend fun showUserInfo(@Body userId: Long): Result2<ApiResponse<UserInfo>>

    @POST("match/cancel_voice_matching")
    suspend fun cancelVoiceMatching(@Body params: CallMatchRequest): Result2<ApiResponse<Any?>>

    @POST("match/take_match_order")
    suspend fun takeMatchOrder(@Body params: TakeMatchOrderReq): Result2<ApiResponse<TakeMatchOrderRes>>

    @POST("match/add_voice_matching")
    suspend fun addVoiceMatching(@Body params: CallMatchRequest): Result2<ApiResponse<Any?>>
}
