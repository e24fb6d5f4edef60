/*
 * Carries a points-threshold notice as a NotifyMessage, parsed by Gson, whose equality and hash
 * combine userInfo, thresholdValue and countryFlag.
 */
package app.room.notify

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class WordCupPointsReachThresholdNotify : NotifyMessage {
    @Must
    @SerializedName("userInfo")
    lateinit var userInfo: UserInfo
        private set

    @Must
    @SerializedName("thresholdValue")
    var thresholdValue: Int = 0
        private set

    @SerializedName("countryFlag")
    lateinit var countryFlag: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WordCupPointsReachThresholdNotify) return false

        // Uses UserInfo's own equals, so this notice's equality is only as precise as that one.
        if (userInfo != other.userInfo) return false
        if (thresholdValue != other.thresholdValue) return false
        return countryFlag == other.countryFlag
    }

    override fun hashCode(): Int {
        // countryFlag carries no @Must yet is lateinit, so a notice without it throws here and in
        // equals and toString.
        var result = userInfo.hashCode()
        result = 31 * result + thresholdValue
        result = 31 * result + countryFlag.hashCode()
        return result
    }

    override fun toString(): String {
        return "WordCupPointsReachThresholdNotify(userInfo=$userInfo, thresholdValue=$thresholdValue, countryFlag=$countryFlag)"
    }
}
