/*
 * Wraps an emotion notify as EMOTION content, with a nullable enabled flag that defaults to false.
 * Both isSameContent and equals require equal enabled values, but they compare the notify in
 * different ways.
 */
package app.chat.message

import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName
import emotion.data.isSameNotify
import emotion.data.SendEmotionNotify

class EmotionMsgContent(
    @SerializedName("sendEmotionNotify") val sendEmotionNotify: SendEmotionNotify,
    var enabled: Boolean? = false,
) : MessageContent(MessageType.EMOTION) {
    override fun isSameContent(o: MessageContent?): Boolean {
        // Notify matching goes through isSameNotify rather than equals. This check
        // can therefore differ from equals, which compares the whole notify.
        return o is EmotionMsgContent
                && enabled == o.enabled
                && sendEmotionNotify.isSameNotify(o.sendEmotionNotify)

    }

    /**
     * Only a positive emotion id passes, so an id of 0 or below marks the message invalid.
     */
    override fun isValid() =
        sendEmotionNotify.emotionInfo.id > 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmotionMsgContent) return false

        if (sendEmotionNotify != other.sendEmotionNotify) return false
        if (enabled != other.enabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sendEmotionNotify.hashCode()
        // A null enabled hashes as 0, in line with equals, where two nulls are equal.
        result = 31 * result + (enabled?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "EmotionMsgContent(sendEmotionNotify='$sendEmotionNotify') ${super.toString()}"
}
