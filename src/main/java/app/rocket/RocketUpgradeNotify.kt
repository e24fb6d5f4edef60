/*
 * Models a gift-pool upgrade notice mapped from JSON, whose mutable fields default to zero, empty
 * text or null so an instance exists before any value is filled in. Equality, hashing and the text
 * form are written by hand and cover only the seven JSON-keyed fields, so extraInfo and
 * lastUpdateTime never take part in comparisons.
 */
package app.rocket

import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 礼物池升级通知
 *
 * @property roomId             房间ID
 * @property picUrl             礼物池中礼物图片url
 * @property name               礼物池中礼物名称
 * @property roundNum           升级之前的轮次
 * @property level              升级之后的等级
 * @property nextRoundStartSec  礼物池刷新剩余时间
 * @property gifts              新一轮中的礼物列表
 */
class RocketUpgradeNotify {
    @SerializedName("roomid")
    var roomId: Long = 0L

    @SerializedName("picurl")
    var picUrl: String = ""

    @SerializedName("name")
    var name: String = ""

    @SerializedName("level")
    var level: Int = 0

    @SerializedName("nextRoundStartSec")
    var nextRoundStartSec: Int = 0

    @SerializedName("roundNum")
    var roundNum: Int = 0

    @GsonNullable
    @SerializedName("activityGiftInfos")
    var activityGiftInfos: List<RoomLimitTimeGiftData>? = null

    var extraInfo: String? = null
    var lastUpdateTime: Long = 0L

    /**
     * Two notices that differ only in extraInfo or lastUpdateTime compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RocketUpgradeNotify) return false

        if (roomId != other.roomId) return false
        if (picUrl != other.picUrl) return false
        if (name != other.name) return false
        if (level != other.level) return false
        if (roundNum != other.roundNum) return false
        if (nextRoundStartSec != other.nextRoundStartSec) return false
        if (activityGiftInfos != other.activityGiftInfos) return false
        return true
    }

    /**
     * Hashes the same seven fields that equals compares, keeping the two consistent; each step
     * multiplies by 31 before adding the next field, and a null gift list adds 0.
     */
    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + picUrl.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + level
        result = 31 * result + roundNum
        result = 31 * result + nextRoundStartSec
        result = 31 * result + (activityGiftInfos?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints activityGiftInfos under the label "gifts" and leaves out extraInfo and
     * lastUpdateTime.
     */
    override fun toString(): String {
        return "RocketUpgradeNotify(roomId=$roomId, picUrl=$picUrl, name=$name, level=$level, roundNum=$roundNum, nextRoundStartSec=$nextRoundStartSec, gifts=$activityGiftInfos)"
    }
}
