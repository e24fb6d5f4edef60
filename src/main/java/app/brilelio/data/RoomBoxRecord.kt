package app.brilelio.data

import com.google.gson.annotations.SerializedName
import treasuredata.GuardRecordItem

/** One page of the user's room box guard records (activity/room_box/getUserRoomBoxRecords). */
data class RoomBoxRecord(
    @SerializedName("list") val list: List<GuardRecordItem>? = null,
)
