/*
 * Pairs a private uid with a lateinit UserInfo. Equality, hash and text form cover both fields and
 * throw if userInfo is unset.
 */
package app.room.notify

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

class OnMicUserData {
    @SerializedName("uid")
    private var uid: Long = 0L

    @SerializedName("userInfo")
    lateinit var userInfo: UserInfo
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnMicUserData) return false
        return uid == other.uid && userInfo == other.userInfo
    }

    override fun hashCode(): Int = uid.hashCode().times(31).plus(userInfo.hashCode())

    override fun toString(): String = "OnMicUserData(uid=$uid, userInfo=$userInfo)"
}
