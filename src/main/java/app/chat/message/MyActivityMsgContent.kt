/*
 * Carries a party activity status as chat content of type MY_ACTIVITY, read by Gson from
 * "activityStatusInfo". Sameness and equality both rest on equality of that status object, and
 * isValid requires a nonzero activityId.
 */
package app.chat.message

import com.lanlatix.weparty.module.party.data.PartyActivityStatusInfo
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class MyActivityMsgContent(
    @SerializedName("activityStatusInfo") val activityStatusInfo: PartyActivityStatusInfo
) : MessageContent(MessageType.MY_ACTIVITY) {
    override fun isSameContent(other: MessageContent?): Boolean {
        return if (other is MyActivityMsgContent) {
            type == other.type
                    && activityStatusInfo == other.activityStatusInfo
        } else {
            false
        }
    }

    override fun isValid(): Boolean {
        // Any nonzero id passes, negative ones included; 0L marks the content invalid.
        return activityStatusInfo.activityId != 0L
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyActivityMsgContent) return false

        // The type is fixed by the class, so only the status object is compared.
        if (activityStatusInfo != other.activityStatusInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return activityStatusInfo.hashCode()
    }

    override fun toString(): String {
        return "MyActivityMsgContent(activityStatusInfo:$activityStatusInfo) ${super.toString()}"
    }
}
