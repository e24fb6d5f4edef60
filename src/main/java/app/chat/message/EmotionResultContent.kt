/*
 * Carries the outcome of an emotion shown in chat, typed EMOTION_RESULT, with its id, type and
 * random value filled by Gson. isSameContent, equals and hashCode all work over these three ints,
 * and toString appends the base type description.
 */
package app.chat.message

import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

internal class EmotionResultContent(
    @SerializedName("emotionId") val emotionId: Int,
    @SerializedName("randomValue") val randomValue: Int,
    @SerializedName("emotionType") val emotionType: Int
) : MessageContent(MessageType.EMOTION_RESULT) {

    override fun isValid(): Boolean {
        // Only randomValue decides validity: a value of 0 or below is rejected, whatever the
        // emotion id or type.
        return randomValue > 0
    }

    override fun isSameContent(other: MessageContent?): Boolean {
        val content = other as? EmotionResultContent ?: return false
        if (type != content.type) return false
        return emotionId == content.emotionId && randomValue == content.randomValue && emotionType == content.emotionType
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmotionResultContent) return false

        if (emotionId != other.emotionId) return false
        if (randomValue != other.randomValue) return false
        if (emotionType != other.emotionType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = emotionId
        result = 31 * result + randomValue
        result = 31 * result + emotionType
        return result
    }

    override fun toString(): String {
        return "EmotionResultMsgContent(emotionId='$emotionId',randomValue='$randomValue') ${super.toString()}"
    }
}
