/*
 * Holds the response carrying room seat info plus a per-uid RoomUserInfo map. micSeatsInfo is
 * lateinit and marked @Must, while the user map is @GsonNullable.
 */
package app.room.notify

import com.lanlatix.weparty.room.data.MicSeatsInfo
import com.lanlatix.weparty.module.room.data.RoomUserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class MicSeatsInfoRes {
    @Must
    @SerializedName("micInfo")
    lateinit var micSeatsInfo: MicSeatsInfo // 房间麦位信息
        private set

    @GsonNullable
    @SerializedName("micUserInfo")
    var micUserInfo: Map<Long, RoomUserInfo>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MicSeatsInfoRes) return false
        return micSeatsInfo == other.micSeatsInfo && micUserInfo == other.micUserInfo
    }

    /**
     * A null micUserInfo adds 0. A missing micSeatsInfo makes this throw, as it does in equals and
     * toString.
     */
    override fun hashCode(): Int = micSeatsInfo.hashCode().times(31).plus(micUserInfo.hashCode())

    override fun toString(): String = "MicSeatsInfoRes(micSeatsInfo=$micSeatsInfo, micUserInfo=$micUserInfo)"
}
