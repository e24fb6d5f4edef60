/*
 * Declares Retrofit calls that list CP room themes with a parameterless GET and change the theme
 * by POSTing a ThemeUpdateRequest body.
 */
package couple.api

import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.module.couple.data.ThemeUpdateRequest
import com.lanlatix.weparty.module.couple.data.ThemeInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface CpRoomSymeTia {
    @GET("user/getCpRoomThemes")
    suspend fun getCpRoomThemes(

    ): Result2<ApiResponse<List<ThemeInfo>>>

    @POST("user/updateCpRoomTheme")
    suspend fun updateCpRoomTheme(
        @Body req: ThemeUpdateRequest
    ): Result2<ApiResponse<Any>>

}
