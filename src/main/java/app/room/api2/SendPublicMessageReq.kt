/*
 * Public room message request: type, room id, timestamp and content are required, while scene
 * defaults to the initiative-room-text scene from FromScene.
 */
package app.room.api2

import com.lanlatix.weparty.module.anchor.data.FromScene
import com.google.gson.annotations.SerializedName

data class SendPublicMessageReq(
    @SerializedName("type")
    val type: String,
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("ts")
    val ts: Long,
    @SerializedName("content")
    val content: String,
    @SerializedName("scene")
    val scene: Int = FromScene.INITIATIVE_ROOM_TEXT.scene
)
