/*
 * Declares three Retrofit endpoints: fetching the invite CP list, updating the love house profile,
 * and fetching one user's bless gift list by uid. Each suspend call issues one HTTP request and
 * returns the server's ApiResponse wrapped in Result2, with no shared state or call order.
 */
package couple.api

import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.module.couple.data.CpBlessGiftListRes
import com.lanlatix.weparty.module.couple.data.DialogNorvoVoWinResultBinding
import com.lanlatix.weparty.couple.data.InviteCpListRes
import com.lanlatix.weparty.module.couple.data.PasswordInputBinding
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CpInviteApi {
    @POST("user/inviteCpList")
    suspend fun inviteCpList(
        @Body req: DialogNorvoVoWinResultBinding
    ): Result2<ApiResponse<List<InviteCpListRes>>>


    @POST("user/updateLoveHouseProfile")
    suspend fun updateLoveHouseProfile(
        @Body req: PasswordInputBinding
    ): Result2<ApiResponse<Any>>

    @GET("user/getCpBlessGiftList")
    suspend fun getCpBlessGiftList(
        @Query("uid") uid: Long
    ): Result2<ApiResponse<List<CpBlessGiftListRes>>>


}
