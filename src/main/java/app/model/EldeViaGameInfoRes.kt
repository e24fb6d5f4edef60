package app.model

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * micSeatsInfo is read from JSON key micInfo and may be null, as in MicSeatsNotify.
 */
data class EldeViaGameInfoRes(
    @GsonNullable @SerializedName("micInfo") val micSeatsInfo : MicSeatsInfo?
)
