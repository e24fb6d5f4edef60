/*
 * Gson-mapped online snapshot whose JSON keys onlinePersons, ownerInRoom and onlineInfoVersion map
 * to differently named properties; ownerInRoom stays private.
 */
package roomdata

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class RoomMemberOnlineInfo(
    // 在线人数
    @SerializedName("onlinePersons")
    val onlineMemberCount: Long,
    // 房主是否在房间内
    @Must
    @SerializedName("ownerInRoom")
    private val ownerInRoom: Int,
    // 在线人数信息版本号
    @Must
    @SerializedName("onlineInfoVersion")
    val version: Long
)
