/*
 * Gson model of a record that pairs one user (uid, name, avatar) with another (otherUid,
 * otherName, otherAvatar) and a level number. Every field has a public reader and a private
 * setter, so values come only from deserialization. The four string fields are lateinit and must
 * be present in the JSON before any of them, equals, hashCode or toString is read.
 */
package app.level.config

import com.google.gson.annotations.SerializedName

class LevelUpOtherRecord {
    @SerializedName("name")
    lateinit var name: String
        private set

    @SerializedName("avatar")
    lateinit var avatar: String
        private set

    @SerializedName("uid")
    var uid: Long = 0
        private set

    @SerializedName("otherName")
    lateinit var otherName: String
        private set

    @SerializedName("otherUid")
    var otherUid: Long = 0
        private set

    @SerializedName("otherAvatar")
    lateinit var otherAvatar: String
        private set

    @SerializedName("level")
    var level: Int = 0
        private set

    /**
     * Compares all seven fields. The order differs from the declarations, but the set matches
     * hashCode, so equal records keep equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LevelUpOtherRecord) return false

        if (name != other.name) return false
        if (avatar != other.avatar) return false
        if (uid != other.uid) return false
        if (otherName != other.otherName) return false
        if (otherAvatar != other.otherAvatar) return false
        if (otherUid != other.otherUid) return false
        if (level != other.level) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + otherName.hashCode()
        result = 31 * result + otherAvatar.hashCode()
        result = 31 * result + otherUid.hashCode()
        result = 31 * result + level
        return result
    }

    override fun toString(): String {
        return "LevelUpOtherRecord(" +
                "name=$name, " +
                "avatar=$avatar, " +
                "uid=$uid, " +
                "otherName=$otherName, " +
                "otherAvatar=$otherAvatar, " +
                "otherUid=$otherUid, " +
                "level=$level" +
                ")"
    }
}
