package talrilix

import com.google.gson.annotations.SerializedName

/**
 * Board selector sent inside TalriLixReq; Gson writes each field under its annotated key.
 */
data class BoardInfo(
    @SerializedName("range") val range: Int,
    @SerializedName("type") val type:Int,
    @SerializedName("time")val time:Int,
    @SerializedName("roomId") val roomId:Long
)
