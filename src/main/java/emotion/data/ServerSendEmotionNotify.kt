/*
 * Gson model of the server's send-emotion notification; unlike SendEmotionNotify, it carries
 * emotionId and seqid, reads resultIndex from randomValue, and holds emotion details only as an
 * optional emotionConfigInfo.
 */
package emotion.data

import com.lanlatix.weparty.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class ServerSendEmotionNotify (
    @Must
    @SerializedName("roomId") val roomId: Long,

    @Must
    @SerializedName("fromUid") val fromUid: Long,

    @Must
    @SerializedName("emotionId") val emotionId : Int,

    @SerializedName("randomValue") val resultIndex: Int,

    @Must
    @SerializedName("seqid") val seqId: Int,

    @SerializedName("useScene") val scene: Int,

    @SerializedName("userInfo") val userInfo: UserInfo?,

    @GsonNullable @SerializedName("configInfo") val configInfo: Map<Int, String>?,

    @GsonNullable @SerializedName("emotionConfigInfo") val emotionInfo: EmotionInfo?

)
