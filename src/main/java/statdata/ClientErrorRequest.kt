package statdata

import com.google.gson.annotations.SerializedName

/**
 * The body of stat/report_client_error: an error the client met, with the device and user it met
 * it on.
 */
data class ClientErrorRequest(
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("errorCode")
    val errorCode: String,
    @SerializedName("errorMessage")
    val errorMessage: String,
    @SerializedName("currentUid")
    val currentUid: Long,
    @SerializedName("userRegion")
    val userRegion: String?,
    @SerializedName("userCountry")
    val userCountry: String?
)
