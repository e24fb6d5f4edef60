/*
 * Declares Retrofit calls that post a user's updated sensitive word list and read it back as
 * SensitiveWordData entries.
 */
package app.setting.api

import app.censor.UpdateSensitiveWordDataReq as SensitiveWordRequest
import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.module.setting.data.SensitiveWordData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The update body is the imported UpdateSensitiveWordDataReq, used here under its alias
 * SensitiveWordRequest.
 */
interface UserCensorwordApi {

    /**
     * 更新个人敏感词
     */
    @POST("config/updateUserCensorwords")
    suspend fun updateUserCensorwords(@Body req: SensitiveWordRequest): Result2<ApiResponse<Boolean>>

    /**
     * 获取个人敏感词
     */
    @GET("config/getUserCensorwords")
    suspend fun getUserCensorwords(): Result2<ApiResponse<List<SensitiveWordData>>>
}
