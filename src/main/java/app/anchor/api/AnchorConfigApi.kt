/*
 * Retrofit suspend endpoints for anchor messages, each returning its API response wrapped in
 * Result2.
 */
package app.anchor.api

import anchor.AnchorMessage
import app.level.config.ReceiveBirthdayBagReq as AnchorMessageRequest
import app.common.data.Result2
import retrofit2.http.Body
import retrofit2.http.POST
import app.common.net.ApiResponse

interface AnchorConfigApi {
    /**
     * Posts the reply body, typed through the aliased import.
     */
    @POST("config/replyAnchorMessage")
    suspend fun replyAnchorMessage(@Body request: AnchorMessageRequest): Result2<ApiResponse<Any>>
    @POST("config/getAnchorMessage")
    suspend fun getAnchorMessage(): Result2<ApiResponse<List<AnchorMessage>>>
}
