/*
 * Describes a purchasable product decoded by Gson, plus price, currency and channel fields that
 * are mutable and can be filled in after decoding. The derived attrs values read from the optional
 * attrs object and fall back to zero or false when it is absent. Currency conversion always
 * returns a new copy, so the original instance is left unchanged.
 */
package app.recharge

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class ProductInfo(
    @SerializedName("innerProductId")
    val productId: Int,
    @SerializedName("skuId")
    var skuId: String,
    @SerializedName("coin")
    val coin: Long = 0,
    @SerializedName("productType")
    val productType: String? = null,
    @SerializedName("vipLevel")
    val vipLevel: Int? = 0,
    var priceAmountCents: Long = 0,
    var priceCurrencyCode: String? = null,
    var channel: String = "",
    @GsonNullable
    @SerializedName("attrs")
    val attrs: ProductInfoAttrs? = null,
    @SerializedName("cornerMark")
    val cornerMark: Int? = 0,
    @SerializedName("coinUrl")
    val coinUrl: String? = null,
) {

    // Prices in SLE are reported as SLL, with the amount scaled by 1000.
    fun convertCurrencyToSll(): ProductInfo {
        // Only the exact code SLE is converted; null or any other code falls through to a plain
        // copy.
        if (priceCurrencyCode == "SLE") {
            // For example, 250 SLE becomes 250000 SLL.
            return this.copy(priceAmountCents = priceAmountCents * 1000, priceCurrencyCode = "SLL")
        }
        // A copy is still returned here, so callers always get a separate instance.
        return this.copy()
    }

    /**
     * Each of these getters yields 0 when attrs is null or the attrs field it reads is null.
     */
    val attrsBonus: Long
        get() = attrs?.chargePoints ?: 0L

    val attrsLimit: Long
        get() = attrs?.chargeRebate ?: 0L

    val attrsDiscount: Long
        get() = attrs?.chargeReward ?: 0L

    val attrsExtra: Long
        get() = attrs?.svipReward ?: 0L

    val attrsRate: Long
        get() = attrs?.originalCoin ?: 0L

    /**
     * A missing attrs object, or a null flag inside it, counts as false.
     */
    val isAttrsEnabled: Boolean
        get() = attrs?.isFirstCharge ?: false

    /**
     * attrsBonus is not part of this sum. With attrs null, every term is 0, so the total is 0.
     */
    val totalAttrsValue: Long
        get() = attrsRate + attrsDiscount + attrsExtra + attrsLimit

    fun isPriceCurrencyCodeNull(): Boolean {
        return priceCurrencyCode == null

    }


    fun isCornerMarked(): Boolean {
        // Only the value 1 counts; a null, 0 or any other value yields false.
        return cornerMark == 1
    }

}
