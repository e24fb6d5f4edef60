/*
 * Models a notify message whose room id, level, round number and picture URL come from JSON keys
 * and can only be set inside the class. rewardDetails and bitmap carry no serialized name, stay
 * writable by callers, and are left out of toString, equals and hashCode.
 */
package app.guide.event

import android.graphics.Bitmap
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.google.gson.annotations.SerializedName

class RalraLiaExplosionNotify {

    @SerializedName("roomId") var roomId: Long = 0L
        private set

    @SerializedName("level") var level: Int = 0
        private set

    @SerializedName("roundNum") var roundNum: Int = 0
        private set

    @SerializedName("picUrl") var picUrl: String = ""
        private set

    /**
     * Because equals and hashCode skip this field and bitmap, attaching rewards or a decoded image
     * after parsing keeps the object equal to a fresh copy of the same message.
     */
    var rewardDetails: List<RewardDetailData>? = null

    var bitmap: Bitmap? = null

    override fun toString(): String {
        return "RalraLiaExplosionNotify(roomId=$roomId, level=$level, roundNum=$roundNum, picUrl=$picUrl)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other !is RalraLiaExplosionNotify) return false

        if (roomId != other.roomId) return false
        if (level != other.level) return false
        if (roundNum != other.roundNum) return false
        if (picUrl != other.picUrl) return false

        return true
    }

    /**
     * Mixes the same four fields equals compares. Example: roomId 7, level 2 and roundNum 1 give
     * 7*31+2 = 219, then 219*31+1 = 6790, before picUrl is mixed in.
     */
    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + level
        result = 31 * result + roundNum
        result = 31 * result + picUrl.hashCode()
        return result
    }
}
