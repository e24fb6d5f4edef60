/*
 * Declares Retrofit suspend endpoints: two POST calls that send a request body and one GET that
 * takes a uid query parameter. Each returns an ApiResponse wrapped in Result2.
 */
package pridanex.api

import app.common.data.Result2
import app.common.net.ApiResponse
import app.gift.wish.SendBriroNixReq
import app.gift.wish.SendBriroNixRes
import app.gift.wish.SetBriroNixReq
import com.lanlatix.weparty.module.operation.brironix.data.UserBriroNixInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PridaNexApi {

    @POST("activity/sendPridaNex")
    suspend fun sendPridaNex(
            @Body request: SendBriroNixReq
    ): Result2<ApiResponse<SendBriroNixRes>>


    /**
     * The payload is typed Any, so callers get no parsed data beyond the response wrapper.
     */
    @POST("activity/addMyPridaNex")
    suspend fun addMyPridaNex(
            @Body request: SetBriroNixReq
    ): Result2<ApiResponse<Any>>


    /**
     * The uid goes in the query string, for example activity/getUserRamadanInfo?uid=42.
     */
    @GET("activity/getUserRamadanInfo")
    suspend fun getUserRamadanInfo(
            @Query("uid") uid: Long
    ): Result2<ApiResponse<UserBriroNixInfo>>

}
