package app.store.goods

import com.google.gson.annotations.SerializedName

/** The body of goods/buyGoodId: a good (vanity) id bought at one of its prices. */
data class GoodBuyRequest(
    @SerializedName("goodId")
    val goodId: Long,
    @SerializedName("discountId")
    val discountId: Long,
)
