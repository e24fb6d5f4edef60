/*
 * Holds a notice that an operator in a room selected a game, with their avatar, dynamic avatar
 * URL, name, owner flag, mic mode and game type. Every field takes part in equals and hashCode,
 * including the two private ones that no caller can read. It does not implement NotifyMessage.
 */
package app.room.notify

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class LuckyGameSelectedNotify {
    @Must
    @SerializedName("roomId")
    var roomId: Long = 0
        private set
    @Must
    @SerializedName("operatorUid")
    var operatorUid: Long = 0
        private set
    @SerializedName("avatar")
    lateinit var avatar: String
        private set
    /**
     * It is private and lateinit, so equals, hashCode and toString all throw if Gson left it
     * unset.
     */
    @SerializedName("avatarDynamicUrl")
    private lateinit var avatarDynamicUrl: String
    @SerializedName("owner")
    var owner: Boolean = false
        private set
    @SerializedName("name")
    lateinit var name: String
        private set
    /**
     * It is private with no accessor; only equality, hashing and toString read it.
     */
    @SerializedName("micMode")
    private var micMode: Int = 0
    @Must
    @SerializedName("probabilityGameType")
    var probabilityGameType: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LuckyGameSelectedNotify) return false
        if (roomId != other.roomId) return false
        if (operatorUid != other.operatorUid) return false
        if (avatar != other.avatar) return false
        if (avatarDynamicUrl != other.avatarDynamicUrl) return false
        if (name != other.name) return false
        if (owner != other.owner) return false
        if (micMode != other.micMode) return false
        return probabilityGameType == other.probabilityGameType
    }
    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + operatorUid.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + avatarDynamicUrl.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + owner.hashCode()
        result = 31 * result + micMode
        result = 31 * result + probabilityGameType
        return result
    }

    override fun toString(): String {
        // Some labels differ from the property names: operatorUid prints as uid and
        // probabilityGameType as luckyGameType. Keep this in mind when searching logs.
        return "LuckyGameSelectedNotify(roomId=$roomId, uid=$operatorUid, avatar=$avatar, avatarDynamicUrl=$avatarDynamicUrl, name=$name, owner=$owner, micMode=$micMode, luckyGameType=$probabilityGameType)"
    }
}
