/*
 * Gson-mapped order report that ties amount, currency, country and payment type to the coins
 * granted and the user.
 */
package app.recharge

import com.google.gson.annotations.SerializedName

/**
 * productId is an Int here but a String in PurchaseItem, so values must be converted between them.
 */
data class ReportOrderInfo(
    @SerializedName("amount")
    val amount: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("goldCoins")
    val goldCoins: Long,
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("paymentTypeCode")
    val paymentTypeCode: String,
    @SerializedName("productId")
    val productId: Int,
    @SerializedName("subject")
    val subject: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("productType")
    val productType: String,
)
