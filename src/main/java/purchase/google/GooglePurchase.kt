/*
 * Adapts a Play Billing Purchase to PurchaseItem; token, currency and price, which the Purchase
 * does not supply here, come back as empty strings.
 */
package purchase.google

import app.recharge.PurchaseItem
import com.android.billingclient.api.Purchase

data class GooglePurchase(val purchase: Purchase): PurchaseItem {
    /**
     * True only while the purchase state is PENDING.
     */
    override val isRestorable: Boolean
        get() = purchase.purchaseState == Purchase.PurchaseState.PENDING

    /**
     * First product id, or an empty string when the products list is empty.
     */
    override val productId: String
        get() = purchase.products.getOrNull(0) ?: ""

    override val orderId: String
        get() = purchase.orderId ?: ""

    override val token: String
        get() = ""
    override val currency: String
        get() = ""
    override val price: String
        get() = ""

    override val productType: String
        get() = purchase.purchaseToken

    override val isConsumable: Boolean
        get() = purchase.isAcknowledged

    override val isSubscription: Boolean
        get() = purchase.purchaseState == Purchase.PurchaseState.PURCHASED
}
