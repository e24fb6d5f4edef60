/*
 * Gson-mapped signal for one sent emotion, where the JSON key useScene fills scene; shown and sent
 * are mutable properties declared in the class body, so they stay out of the data class's equals,
 * hashCode, toString and copy.
 */
package emotion.data

import com.lanlatix.weparty.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 发送表情的信令
 *
 * @param emotionInfo 表情的配置信息
 * @param scene 场景
 * @param userInfo 用户信息
 * @param shown 是否已展示
 * @param sent 是否已发送
 */
data class SendEmotionNotify(
    @SerializedName("roomId") val roomId: Long,

    @SerializedName("fromUid") val fromUid: Long,

    @SerializedName("resultIndex") val resultIndex: Int,

    @SerializedName("emotionInfo") val emotionInfo: EmotionInfo,

    @SerializedName("useScene") val scene: Int = 0,

    @GsonNullable @SerializedName("userInfo") val userInfo: UserInfo? = null,

    @GsonNullable @SerializedName("configInfo") val configInfo: Map<Int, String>? = null,
) {
    /**
     * 内部使用字段，不放在构造参数当中，不参与equals/hashCode
     */
    var shown: Boolean = false

    /**
     * Starts as false, and copy() builds a new instance with both flags back at false.
     */
    var sent: Boolean = false
}
