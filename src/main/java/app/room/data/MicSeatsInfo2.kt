/*
 * Deserialized mic seat info: a map of RoomMicModeInfo2 keyed by string, compared by map equality.
 * The map is lateinit, so equals, hashCode and toString throw if it was never set.
 */
package app.room.data

import com.google.gson.annotations.SerializedName

class MicSeatsInfo2 {

    @SerializedName("micModeInfo")
    lateinit var micModeInfo: Map<String, RoomMicModeInfo2>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MicSeatsInfo2) return false

        if (micModeInfo != other.micModeInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return micModeInfo.hashCode()
    }

    override fun toString(): String {
        return "MicSeatsInfo(micModeInfo=$micModeInfo)"
    }


}
