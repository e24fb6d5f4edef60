/*
 * Request body sending one Long under the JSON key myCpUid.
 */
package app.room.api2

import com.google.gson.annotations.SerializedName

data class HotListCpRoomReq(
    @SerializedName("myCpUid")
    val myCpUid: Long
)
