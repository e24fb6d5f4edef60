package app.room.api2

import com.google.gson.annotations.SerializedName

/**
 *  Description: 修改房间信息
 */
data class RoomUpdateReq(
    @SerializedName("roomId")
    var roomId: Long = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("notice")
    val notice: String? = null,
    @SerializedName("password")
    val password: String? = null,
    @SerializedName("picurl")
    val picUrl: String? = null,
    @SerializedName("seqid")
    val seqId: Long = System.currentTimeMillis()
)
