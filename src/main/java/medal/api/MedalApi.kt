/*
 * Retrofit interface for medal and message calls. It fetches a user's medals with optional
 * filters, posts the equipped medal positions, and fetches a message list with fixed query values.
 * Every call wraps its ApiResponse in Result2.
 */
package medal.api

import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.module.medal.data.MedalData
import medal.data.HistoryMedalRes as HistoryMedalResponse
import medal.data.UpdateMyEquippedPosition
import network.core.CoreRequest
import retrofit2.http.GET
import retrofit2.http.Body
import retrofit2.http.Query
import retrofit2.http.POST

/**
 * Retrofit leaves null query arguments out of the URL, so getMedals sends only the filters given,
 * and its type parameter goes out under the exp key.
 */
interface MedalApi {
    /**
     * 获取勋章列表
     */
    @GET("config/getUserMedals")
    @CoreRequest
    suspend fun getMedals(
        @Query("status") status: Int? = null,
        @Query("uid") uid: Long? = null,
        @Query("exp") type: Int? = null,
    ): Result2<ApiResponse<List<MedalData>>>

    /**
     * 更新勋章信息
     * @param request 更新佩戴的勋章信息
     */
    @POST("config/updateUserMedal")
    suspend fun updateUserMedal(
        @Body request: UpdateMyEquippedPosition,
    ): Result2<ApiResponse<Unit>>

    /**
     * 获取消息列表
     */
    @GET("im/commonMessage/getList?messageType=2&status=0")
    suspend fun getMessageList(): Result2<ApiResponse<HistoryMedalResponse>>
}
