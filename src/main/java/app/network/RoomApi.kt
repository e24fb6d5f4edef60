package app.network

import app.common.data.DataResource
import app.common.net.ApiResponse
import app.share.request.UidRequest
import com.lanlatix.weparty.module.profile.data.SearchResultItem
import oOO0000o.OooOO0_2
import oOO0000o.OooOo00_2
import oOO0000o.OooO_2
import oOO0000o.o0OO00O_2
import oOO0000o.oo000o_2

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
