/*
 * Declares a Retrofit POST that sends a user ID as a query parameter and reads back that user's
 * EmailState.
 */
package app.setting.api

import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.setting.data.EmailState
import retrofit2.http.Query
import retrofit2.http.POST

interface UserEmailApi {

    /**
     * 获取用户邮箱状态
     * @param uid 用户ID (User ID)
     */
    @POST("account/getUserMailStatus")
    suspend fun getUserMailStatus(@Query("uid") uid: Long): Result2<ApiResponse<EmailState>>
}
