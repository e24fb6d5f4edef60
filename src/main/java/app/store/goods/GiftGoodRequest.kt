package app.store.goods

import com.google.gson.annotations.SerializedName

/** The body of goods/giftGoods: a store good bought for another user. */
data class GiftGoodRequest(
    @SerializedName("goodsId")
    val goodsId: Long,
    @SerializedName("targetUid")
    val targetUid: Long,
)
