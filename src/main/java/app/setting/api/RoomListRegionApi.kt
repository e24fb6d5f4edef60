/*
 * Declares Retrofit calls for the room list region: read the current region, list every region as
 * a string, and post a change request.
 */
package app.setting.api

import app.common.data.Result2
import app.common.net.ApiResponse
import app.model2.ChangeRegionReq
import app.model2.RegionRes
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Each call suspends, and its payload arrives as an ApiResponse wrapped in Result2.
 */
interface RoomListRegionApi {

    /**
     * 设置房间列表区域
     */
    @POST("config/setRoomListRegion")
    suspend fun setRoomListRegion(@Body req: ChangeRegionReq): Result2<ApiResponse<Boolean>>

    /**
     * 获取房间列表区域
     */
    @GET("config/getRoomListRegion")
    suspend fun getRoomListRegion(): Result2<ApiResponse<RegionRes>>

    /**
     * 获取所有区域
     */
    @GET("country/getRegionList")
    suspend fun getRegionList(): Result2<ApiResponse<List<String>>>
}
