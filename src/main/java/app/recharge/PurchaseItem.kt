/*
 * Common view of a purchase, exposing its token, product and order ids, kind flags, and price
 * text.
 */
package app.recharge

interface PurchaseItem {

    val token: String

    val productId: String

    val orderId: String

    val productType: String

    val isRestorable: Boolean

    val isSubscription: Boolean

    val isConsumable: Boolean

    val price: String

    val currency: String
}
