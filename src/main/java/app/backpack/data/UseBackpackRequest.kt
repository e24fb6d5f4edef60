package app.backpack.data

import com.google.gson.annotations.SerializedName

/** The body of goods/useMyPackage: one backpack item used by uid, or sent to receiverUid. */
data class UseBackpackRequest(
    @SerializedName("id") val id: Long,
    @SerializedName("receiverUid") val receiverUid: Long?,
    @SerializedName("linkId") val linkId: Long,
    @SerializedName("type") val type: Int,
    @SerializedName("uid") val uid: Long,
    @SerializedName("location") val location: String?,
    @SerializedName("giftInfo") val giftInfo: String?,
)
