/*
 * Gson response holding one page of room member entries and the total member count.
 */
package app.level.dashboard

import com.google.gson.annotations.SerializedName

data class GetRoomMemberRes(
    @SerializedName("roomLevelUserScoreInfoList")
    val roomMembers: List<RoomMemberInfo>,
    /**
     * 房间成员数量
     */
    @SerializedName("total")
    val total: Int,
)
