package app.room.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class RoomYoutubeInfoRes {

    /**
     * This is lateinit, so if micInfo is never set, reading it throws, and so do equals, hashCode
     * and toString.
     */
    @SerializedName("micInfo")
    @GsonNullable
    lateinit var micSeatsInfo: MicSeatsInfo2
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomYoutubeInfoRes) return false

        if (micSeatsInfo != other.micSeatsInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return micSeatsInfo.hashCode()
    }

    override fun toString(): String {
        return "RoomYoutubeInfoRes(micSeatsInfo=$micSeatsInfo)"
    }
}
