package app.backpack.data

import com.google.gson.annotations.SerializedName

/** The body of goods/hangingGiftGoodId: what the receiver does with a good id sent to them. */
data class GiftGoodIdOpRequest(
    @SerializedName("id") val id: Int,
    @SerializedName("type") val type: Int,
)
