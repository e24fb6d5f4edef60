/*
 * Push message that pairs a room id with a seat snapshot that may be null.
 */
package app.model

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class MicSeatsNotify(
    @SerializedName("roomId") val roomId: Long,
    @GsonNullable
    @SerializedName("micInfo") val micSeatsInfo: MicSeatsInfo?
)
