/*
 * Mic mode entry held in MicSeatsInfo's micModeInfo map; gameStarter and gameInfo may be null, and
 * gameInfo stays a raw string.
 */
package app.model

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class RoomMicModeInfo(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("micMode") val micMode: Int,
    @GsonNullable
    @SerializedName("gameStarter")val gameStarter : Long?,
    @GsonNullable
    @SerializedName("gameInfo")val gameInfo : String?
)
