/*
 * Request body for sending an emotion into a room, with optional sender and recipient ids.
 */
package app.emotion

import com.google.gson.annotations.SerializedName

data class SendEmotionReq(@SerializedName("emotionId") val emotionId: Int,
                          @SerializedName("roomId") val roomId: Long,
                          @SerializedName("seqid") val seqId: Int = System.currentTimeMillis().toInt(),
                          @SerializedName("useScene") val useScene: Int,
                          @SerializedName("needUserInfo") val needUserInfo: Boolean = true,
                          @SerializedName("fromUid") val fromUid: Long? = null,
                          @SerializedName("toUid") val toUid: List<Long>? = null)
