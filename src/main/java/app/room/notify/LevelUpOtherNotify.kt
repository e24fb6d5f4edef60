/*
 * Holds a level-up notification naming two users, read from JSON by Gson. Outside code can read
 * every field except otherUid.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

class LevelUpOtherNotify {
    @SerializedName("avatar")
    lateinit var avatar: String // 自己头像
        private set

    @SerializedName("level")
    var level: Int = 0 // 升级到的等级值
        private set

    @SerializedName("name")
    lateinit var name: String // 自己昵称
        private set

    @SerializedName("otherAvatar")
    lateinit var otherAvatar: String // 对方头像
        private set

    @SerializedName("otherName")
    lateinit var otherName: String // 对方昵称
        private set

    @SerializedName("uid")
    var uid: Long = 0 // 自己uid
        private set

    /**
     * Has no getter, so it only affects equals, hashCode and toString.
     */
    @SerializedName("otherUid")
    private var otherUid: Long = 0// 对方uid

    /**
     * Reading the unset lateinit avatar, name, otherAvatar or otherName throws here, and likewise
     * in hashCode and toString.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LevelUpOtherNotify) return false
        return avatar == other.avatar &&
            level == other.level &&
            name == other.name &&
            otherAvatar == other.otherAvatar &&
            otherName == other.otherName &&
            uid == other.uid &&
            otherUid == other.otherUid
    }

    /**
     * level is an Int and is added directly. The other fields go through hashCode before each
     * multiply by 31.
     */
    override fun hashCode(): Int = avatar.hashCode().times(31).plus(level).times(31).plus(name.hashCode()).times(31).plus(otherAvatar.hashCode()).times(31).plus(otherName.hashCode()).times(31).plus(uid.hashCode()).times(31).plus(otherUid.hashCode())

    override fun toString(): String = "LevelUpOtherNotify(avatar=$avatar, level=$level, name=$name, otherAvatar=$otherAvatar, otherName=$otherName, uid=$uid, otherUid=$otherUid)"
}
