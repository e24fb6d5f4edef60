/*
 * Holds a room's chat-management response as Gson deserializes it. Fields start at their defaults
 * and are only written by Gson through reflection, since each one is private or has a private
 * setter. Callers can read textMuteStatus, textSwitchValue and officialRoom, while roomId and
 * textSwitchStatus are used only by equals, hashCode and toString.
 */
package app.chat.message

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class ChatOperateResult {

    @Must
    @SerializedName("roomId")
    private var roomId: Long = 0

    @SerializedName("textSwitchStatus")
    private var textSwitchStatus: Boolean = false

    @SerializedName("textMuteStatus")
    var textMuteStatus: Boolean = false
        private set

    @SerializedName("textSwitchValue")
    var textSwitchValue: Int = 0
        private set

    @SerializedName("officialRoom")
    var officialRoom: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatOperateResult) return false

        if (roomId != other.roomId) return false
        if (textSwitchStatus != other.textSwitchStatus) return false
        if (textMuteStatus != other.textMuteStatus) return false
        if (textSwitchValue != other.textSwitchValue) return false
        if (officialRoom != other.officialRoom) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + textSwitchStatus.hashCode()
        result = 31 * result + textMuteStatus.hashCode()
        result = 31 * result + textSwitchValue
        result = 31 * result + officialRoom.hashCode()
        return result
    }

    override fun toString(): String {
        // Log lines label textSwitchStatus as roomOpen and textMuteStatus as userMute rather than
        // using the field names.
        return "ChatOperateRes(roomId=$roomId, roomOpen=$textSwitchStatus, userMute=$textMuteStatus, textSwitchValue=$textSwitchValue, officialRoom=$officialRoom)"
    }
}
