package newcomer

import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.weparty.operation.drarito.data.DrariToRes
import retrofit2.http.GET as OooOo00_2
import retrofit2.http.Query as o0OO00O_2
import app.common.data.Result2
import app.common.net.ApiResponse

interface NewGuestGiftApi {
    /**
     * versionCode defaults to AppContextHolder.versionCode, so callers normally pass no
     * arguments.
     */
    @OooOo00_2("user/checkNewGuestGift")
    suspend fun checkNewGuestGift(
            @o0OO00O_2("versionCode") versionCode : Int = AppContextHolder.versionCode
    ): Result2<ApiResponse<DrariToRes>>
}
