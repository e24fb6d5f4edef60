package app.room.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class RoomYoutubeInfoRes {

    /**
     * This is lateinit, so if micInfo is never set, reading it throws; equals, hashCode
     * and toString check whether it is set first.
     */
    @SerializedName("micInfo")
    @GsonNullable
    lateinit var micSeatsInfo: MicSeatsInfo2
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomYoutubeInfoRes) return false

        if (this::micSeatsInfo.isInitialized != other::micSeatsInfo.isInitialized) return false
        if (this::micSeatsInfo.isInitialized && micSeatsInfo != other.micSeatsInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return if (this::micSeatsInfo.isInitialized) micSeatsInfo.hashCode() else 0
    }

    override fun toString(): String {
        return "RoomYoutubeInfoRes(micSeatsInfo=${if (this::micSeatsInfo.isInitialized) micSeatsInfo else null})"
    }
}
