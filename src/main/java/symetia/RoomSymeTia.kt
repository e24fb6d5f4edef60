/*
 * Retrofit service for room themes: listing, adding, updating and deleting them with suspend
 * calls, each result wrapped as Result2 around ApiResponse.
 */
package symetia

import app.common.net.ApiResponse
import app.common.data.Result2
import app.theme.data.AddThemeReq as AddThemeRequest
import app.theme.data.UpdateThemeInfo as ThemeUpdateInfo
import com.lanlatix.weparty.module.theme.data.ThemeInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface RoomSymeTia {

    /**获取某个房间的主题*/
    @GET("room/roomThemes")
    suspend fun getRoomThemes(): Result2<ApiResponse<List<ThemeInfo>>>

    /**添加该房间的主题*/
    @POST("room/addRoomTheme")
    suspend fun addRoomTheme(@Body request: AddThemeRequest): Result2<ApiResponse<List<ThemeInfo>>>

    /**更新该房间的主题*/
    @POST("room/updateRoomTheme")
    suspend fun updateRoomTheme(@Body request: ThemeUpdateInfo): Result2<ApiResponse<Boolean>>

    /**
     * Deletes a room theme; the theme id alone is sent as the request body, not as a path or query
     * parameter.
     */
    @POST("room/delRoomTheme")
    suspend fun deleteRoomTheme(@Body themeId: Long): Result2<ApiResponse<Any>>

}
