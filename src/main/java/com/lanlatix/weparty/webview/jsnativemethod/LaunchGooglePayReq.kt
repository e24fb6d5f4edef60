/*
 * Holds a product id, SKU id and order id, plus an optional product type, each mapped by Gson to a
 * same-named JSON key.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * Only productType is a nullable Kotlin type; the other three fields are declared non-null.
 */
data class LaunchGooglePayReq(
    @Must
    @SerializedName("productId")
    val productId: Int,
    @Must
    @SerializedName("skuId")
    val skuId: String,
    @Must
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("productType")
    val productType: String?,
)
