package app.network

import app.common.data.Result2 as DataResource
import app.common.net.ApiResponse
import app.share.request.UidRequest
import com.lanlatix.weparty.module.profile.data.SearchResultItem
import network.core.CoreRequest as OooOO0_2
import retrofit2.http.GET as OooOo00_2
import retrofit2.http.Body as OooO_2
import retrofit2.http.Query as o0OO00O_2
import retrofit2.http.POST as oo000o_2

interface RoomApi {

    /**
     * The UidRequest carries the uid of the partner to add.
     */
    @oo000o_2("activity/room_support/addRoomPartner")
    suspend fun addRoomPartner(@OooO_2 request: UidRequest): DataResource<ApiResponse<Any>>

    @OooOO0_2
    @OooOo00_2("user/getRoomUserInfo")
    suspend fun getRoomUserInfo(@o0OO00O_2("ids") ids: List<String>): DataResource<ApiResponse<List<SearchResultItem>>>
}
