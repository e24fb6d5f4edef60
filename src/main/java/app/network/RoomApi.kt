/*
 * Retrofit interface for room calls: a POST that sends a UidRequest body to add a room partner,
 * and a GET that looks up room user info for a list of ids.
 */
package app.network

import app.common.data.Result2 as DataResource
import app.common.net.ApiResponse
import app.share.request.UidRequest
import com.lanlatix.weparty.module.profile.data.SearchResultItem
import network.core.CoreRequest
import retrofit2.http.GET
import retrofit2.http.Body
import retrofit2.http.Query
import retrofit2.http.POST

interface RoomApi {

    @POST("activity/room_support/addRoomPartner")
    suspend fun addRoomPartner(@Body request: UidRequest): DataResource<ApiResponse<Any>>

    /**
     * Retrofit sends one ids query parameter for each list element.
     */
    @CoreRequest
    @GET("user/getRoomUserInfo")
    suspend fun getRoomUserInfo(@Query("ids") ids: List<String>): DataResource<ApiResponse<List<SearchResultItem>>>
}
