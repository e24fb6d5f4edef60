/*
 * Request body carrying a purchase's token, ids and optional signed data for order verification.
 */
package app.recharge

import com.google.gson.annotations.SerializedName

/**
 * The wire key orderId carries thirdPartyOrderId, and innerOrderId is sent apart from it. skuId is
 * a var, so it can change after construction, and the last three fields may be null.
 */
data class VerifyOrderReq(
    @SerializedName("seqId")
    val seqId: Long = 0L,
    @SerializedName("orderId")
    val thirdPartyOrderId: String,
    @SerializedName("innerOrderId")
    val innerOrderId: String,
    @SerializedName("packageName")
    val packageName: String,
    @SerializedName("skuId")
    var skuId: String,
    @SerializedName("purchaseToken")
    val purchaseToken: String,
    @SerializedName("channel")
    val channel: String,

    @SerializedName("purchaseData")
    val purchaseData: String?,
    @SerializedName("purchaseDataSignature")
    val purchaseDataSignature: String?,
    @SerializedName("signatureAlgorithm")
    val signatureAlgorithm: String?
)
