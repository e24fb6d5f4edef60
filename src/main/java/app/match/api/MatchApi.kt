/*
 * Declares Retrofit suspend endpoints for reading the match chance config and for adding, querying
 * and cancelling a matching request.
 */
package app.match.api

import app.chat.match.ChatMatchConfig
import app.chat.match.ChatMatchReq
import app.chat.match.ChatMatchResult
import app.common.data.Result2
import app.common.net.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface MatchApi {

    @GET("match/get_match_chance")
    suspend fun getMatchChance(): Result2<ApiResponse<ChatMatchConfig?>>

    /**
     * Add, query and cancel all send the same ChatMatchReq body type; only query returns a result
     * payload.
     */
    @POST("match/add_matching")
    suspend fun addMatching(@Body req: ChatMatchReq): Result2<ApiResponse<Any?>>

    @POST("match/query_matching")
    suspend fun queryMatching(@Body req: ChatMatchReq): Result2<ApiResponse<ChatMatchResult?>>

    @POST("match/cancel_matching")
    suspend fun cancelMatching(@Body req: ChatMatchReq): Result2<ApiResponse<Any?>>
}
