/*
 * Holds Google product price details taken from either the newer ProductDetails or the legacy
 * SkuDetails. When both are set, the newer object wins; when neither is set, the fields are zero
 * or empty strings.
 */
package purchase.google

import app.recharge.ChannelPayInfo
import com.lanlatix.weparty.module.wallet.data.PayChannel
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

/**
 * 保存Google的商品信息
 */
data class GoogleSkuInfo(
    override val payChannel: PayChannel = PayChannel.Google,
    val skuDetails: ProductDetails? = null,
    val skuDetailsOld: SkuDetails? = null
) : ChannelPayInfo {
    override val amount: Long
        get() {
            return when {
                // The amount is in micros, so a price of 0.99 gives 990000; a product without
                // one-time offer details, such as a subscription, yields 0.
                skuDetails != null -> skuDetails.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0
                skuDetailsOld != null -> skuDetailsOld.priceAmountMicros
                else -> 0
            }
        }

    override val currency: String
        get() {
            return when {
                skuDetails != null -> skuDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
                skuDetailsOld != null -> skuDetailsOld.priceCurrencyCode
                else -> ""
            }
        }

    override val orderId: String
        get() {
            return when {
                skuDetails != null -> skuDetails.productId
                skuDetailsOld != null -> skuDetailsOld.sku
                else -> ""
            }
        }
}
