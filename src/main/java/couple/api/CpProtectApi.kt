/*
 * Declares Retrofit endpoints for the CP protect feature: a POST for the protect rank board, a
 * POST that performs the protect action, and a GET of one user's protect info by uid. Each suspend
 * call is a single request yielding an ApiResponse wrapped in Result2.
 */
package couple.api

import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.couple.data.CpProtectReq
import com.lanlatix.weparty.module.couple.data.CoupleIntimacy
import com.lanlatix.weparty.module.couple.data.CpProtectRankBoard
import com.lanlatix.weparty.module.couple.data.GiftMessage
import com.lanlatix.weparty.module.couple.data.ViewBinding
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CpProtectApi {
    @POST("user/cpProtectRankBoard")
    suspend fun getCpProtectRankBoard(
        @Body req: CoupleIntimacy
    ): Result2<ApiResponse<CpProtectRankBoard>>

    @POST("user/cpProtect")
    suspend fun cpProtect(
        @Body req: CpProtectReq
    ): Result2<ApiResponse<ViewBinding>>

    @GET("user/getCpProtectInfo")
    suspend fun getCpProtectInfo(
        @Query("uid") uid: Long
    ): Result2<ApiResponse<GiftMessage>>


}
