package app.youtube.data

import com.google.gson.annotations.SerializedName

/**
 *                        房间 Youtube 信息请求
 */
data class RoomYoutubeInfoReq(
    @SerializedName("roomId")
    val roomId: Long
)
