/*
 * A request body that opens or closes a user's mic in a room; status takes one of the two
 * constants below.
 */
package com.lanlatix.weparty.room.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class RoomUserMicStatusReq(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("status")
    val status: Int
): Parcelable {
    /**
     * Status values: 1 opens the mic and 0 closes it.
     */
    companion object {
        const val MIC_OPEN = 1
        const val MIC_CLOSE = 0
    }
}
