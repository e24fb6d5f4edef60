package app.room.notify

import com.lanlatix.weparty.room.data.WPRoomInfo
import com.google.gson.annotations.SerializedName

/**
 * @param roomInfoList 房间信息
 */
data class GetRoomsInfoRes(
    @SerializedName("roomInfos")
    val roomInfoList: List<WPRoomInfo>
)
