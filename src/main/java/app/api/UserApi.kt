/*
 * Declares Retrofit suspend endpoints for invite rebates, user actions and user type; each result
 * is an ApiResponse wrapped in Result2.
 */
package app.api

import app.channel.ChannelUtil
import app.common.data.Result2
import app.common.net.ApiResponse
import app.share.model.ShowInviteRebateRes
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.weparty.share.data.UserActionReqData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {

    /**
     * The code is placed into the URL path, so it becomes part of the route.
     */
    @POST("user/userInviteRebate/{code}")
    suspend fun getUserInviteRebate(@Path("code") code: String): Result2<ApiResponse<Any>>

    @POST("activity/reportUserAction")
    suspend fun reportUserAction(@Body req: UserActionReqData): Result2<ApiResponse<Any>>

    /**
     * When omitted, the defaults supply the app's version code and channel name at each call.
     */
    @GET("user/showInviteRebate")
    suspend fun showInviteRebate(
        @Query("versionCode") versionCode: Int = AppContextHolder.versionCode,
        @Query("channel") channel: String = ChannelUtil.getChannelName(), //渠道名
    ): Result2<ApiResponse<ShowInviteRebateRes>>

    @POST("user/reportUserType/{userType}")
    suspend fun reportUserType(@Path("userType") userType: Int): Result2<ApiResponse<Any>>
}
