/*
 * Retrofit interface for one suspend GET call to user/checkNewGuestGift that sends the app version
 * as a query parameter. The call returns a DrariToRes payload wrapped in ApiResponse inside
 * Result2.
 */
package newcomer

import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.weparty.operation.drarito.data.DrariToRes
import retrofit2.http.GET
import retrofit2.http.Query
import app.common.data.Result2
import app.common.net.ApiResponse

interface NewGuestGiftApi {
    /**
     * versionCode defaults to AppContextHolder.versionCode, so callers normally pass no
     * arguments.
     */
    @GET("user/checkNewGuestGift")
    suspend fun checkNewGuestGift(
            @Query("versionCode") versionCode : Int = AppContextHolder.versionCode
    ): Result2<ApiResponse<DrariToRes>>
}
