/*
 * Request body for sending a danmaku, with JSON names set for Gson; scene defaults to the
 * room-danmaku scene and seqid to the creation time in milliseconds.
 */
package danmaku.entity

import com.lanlatix.weparty.module.anchor.data.FromScene
import com.google.gson.annotations.SerializedName

data class DanmakuSendReq(
    @SerializedName("messageType")
    private val messageType: Int? = null,
    @SerializedName("content")
    private val content: String,                // 弹幕内容
    @SerializedName("roomId")
    private val roomId: Long,                   // 房间Id
    @SerializedName("scene")
    private val scene: Int = FromScene.SCENE_ROOM_DANMAKU.scene,
    @SerializedName("seqid")
    private val seqId: Long = System.currentTimeMillis(),
)
