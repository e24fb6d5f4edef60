/*
 * Declares the Retrofit call that posts a user feedback request and gets back a Boolean inside
 * ApiResponse.
 */
package app.setting.api

import app.common.data.Result2
import app.common.net.ApiResponse
import app.model2.FeedbackReq
import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbackApi {

    /**
     * 用户发送反馈信息
     */
    @POST("user/feedback")
    suspend fun submitFeedback(@Body req: FeedbackReq): Result2<ApiResponse<Boolean>>
}
