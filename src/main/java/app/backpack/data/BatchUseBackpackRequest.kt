package app.backpack.data

import com.google.gson.annotations.SerializedName

/** The body of goods/batchUseMyPackage: num of one backpack item sent to each of receiverIds. */
data class BatchUseBackpackRequest(
    @SerializedName("scName") val scName: Long?,
    @SerializedName("num") val num: Int,
    @SerializedName("value") val value: Long,
    @SerializedName("linkId") val linkId: Long,
    @SerializedName("type") val type: Int,
    @SerializedName("uid") val uid: Long,
    @SerializedName("receiverIds") val receiverIds: List<Long>,
    @SerializedName("scId") val scId: Long?,
    @SerializedName("position") val position: Int? = null,
    @SerializedName("isGroup") val isGroup: Int = 0,
    @SerializedName("groupId") val groupId: Long = 0,
)
