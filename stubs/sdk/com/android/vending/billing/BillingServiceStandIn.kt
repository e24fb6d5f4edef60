// Stand-in for the Play Store's billing service (the service of com.android.vending that Google Play
// Billing's library binds for ACTION), for Robolectric runs, where no store is installed. A Binder
// answering the library's IInAppBillingService calls: setup, product details, the buy intent, owned
// purchases and consuming. It sells the products that the catalog names and knows no others. A purchase
// answers unpaid (the user cancelled) unless a test has called payNextPurchase(); only then does the
// purchase screen answer a purchase (order id, token, product, state purchased), handed to onPaid.
package com.android.vending.billing

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class BillingServiceStandIn(
    private val context: Context,
    private val catalog: (productId: String) -> Product?,
    private val onPaid: (orderId: String, token: String, productId: String) -> Unit,
) : Binder() {

    /** A product the store sells: its id, title and price (micros of the currency). */
    class Product(val id: String, val title: String, val priceMicros: Long, val currency: String)

    /** The purchases made and not consumed yet, by token (their purchase data). */
    private val owned = ConcurrentHashMap<String, String>()
    /** The purchase screens opened and not answered yet, by token (product ids). */
    private val asked = ConcurrentHashMap<String, String>()
    private val orders = AtomicInteger()
    @Volatile private var payNext = false

    /** Test-only: the next purchase screen pays (once). */
    fun payNextPurchase() {
        payNext = true
    }

    /** The purchases made and not consumed yet (their purchase data). */
    fun ownedPurchases(): List<String> = owned.values.toList()

    /**
     * What the purchase screen ([intent], this service's BUY_INTENT) answers to the library's
     * ProxyBillingActivity: a result code and data. Unpaid (RESPONSE_CODE 1, user cancelled) unless
     * payNextPurchase() was called.
     */
    fun purchaseResult(intent: Intent): Pair<Int, Intent> {
        val token = intent.getStringExtra(EXTRA_TOKEN).orEmpty()
        val productId = asked.remove(token)
        if (productId == null || !payNext) return Activity.RESULT_CANCELED to Intent().putExtra(RESPONSE_CODE, USER_CANCELED)
        payNext = false
        val orderId = "GPA.${orders.incrementAndGet()}"
        val data = JSONObject().put("orderId", orderId).put("packageName", context.packageName).put("productId", productId)
            .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0).put("purchaseToken", token)
            .put("quantity", 1).put("acknowledged", false).toString()
        owned[token] = data
        onPaid(orderId, token, productId)
        return Activity.RESULT_OK to Intent().putExtra(RESPONSE_CODE, OK).putExtra("INAPP_PURCHASE_DATA", data)
            .putExtra("INAPP_DATA_SIGNATURE", "")
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code !in CALLS) return super.onTransact(code, data, reply, flags)
        data.enforceInterface(DESCRIPTOR)
        data.readInt() // API version
        data.readString() // package name
        val answer: Any = when (code) {
            IS_BILLING_SUPPORTED, IS_BILLING_SUPPORTED_EXTRA -> OK
            GET_SKU_DETAILS, GET_SKU_DETAILS_EXTRA -> {
                data.readString()
                skuDetails(readBundle(data)?.getStringArrayList("ITEM_ID_LIST").orEmpty())
            }
            GET_BUY_INTENT, GET_BUY_INTENT_EXTRA -> buyIntent(data.readString().orEmpty())
            GET_PURCHASES, GET_PURCHASES_EXTRA -> bundle(OK).apply {
                putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ArrayList(owned.values.map { JSONObject(it).getString("productId") }))
                putStringArrayList("INAPP_PURCHASE_DATA_LIST", ArrayList(owned.values))
                putStringArrayList("INAPP_DATA_SIGNATURE_LIST", ArrayList(owned.values.map { "" }))
            }
            CONSUME -> if (owned.remove(data.readString()) != null) OK else ITEM_NOT_OWNED
            else -> bundle(if (owned.remove(data.readString()) != null) OK else ITEM_NOT_OWNED) // CONSUME_EXTRA
        }
        reply?.writeNoException()
        if (answer is Int) {
            reply?.writeInt(answer)
        } else {
            reply?.writeInt(1)
            (answer as Bundle).writeToParcel(reply, 0)
        }
        return true
    }

    private fun readBundle(data: Parcel): Bundle? = if (data.readInt() != 0) Bundle.CREATOR.createFromParcel(data) else null

    private fun bundle(responseCode: Int) = Bundle().apply { putInt(RESPONSE_CODE, responseCode) }

    /** The details of the asked products this store sells (an unknown id is left out). */
    private fun skuDetails(ids: List<String>) = bundle(OK).apply {
        putStringArrayList("DETAILS_LIST", ArrayList(ids.mapNotNull { catalog(it) }.map { p ->
            val price = "%s %.2f".format(p.currency, p.priceMicros / 1_000_000.0)
            JSONObject().put("productId", p.id).put("type", "inapp").put("title", p.title).put("name", p.title)
                .put("description", p.title).put("price", price).put("price_amount_micros", p.priceMicros)
                .put("price_currency_code", p.currency).put("oneTimePurchaseOfferDetails", JSONObject()
                    .put("priceAmountMicros", p.priceMicros).put("priceCurrencyCode", p.currency).put("formattedPrice", price))
                .toString()
        }))
    }

    /** The purchase screen of a product this store sells (BUY_INTENT), or ITEM_UNAVAILABLE. */
    private fun buyIntent(productId: String): Bundle {
        if (catalog(productId) == null) return bundle(ITEM_UNAVAILABLE)
        val token = UUID.randomUUID().toString()
        asked[token] = productId
        val screen = Intent(ACTION_PURCHASE).setPackage(PACKAGE).putExtra(EXTRA_TOKEN, token).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return bundle(OK).apply {
            putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screen, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
        }
    }

    companion object {
        const val ACTION = "com.android.vending.billing.InAppBillingService.BIND"
        const val PACKAGE = "com.android.vending"
        /** The purchase screen's action (what BUY_INTENT opens). */
        const val ACTION_PURCHASE = "com.android.vending.billing.PURCHASE"
        private const val EXTRA_TOKEN = "purchaseToken"
        private const val DESCRIPTOR = "com.android.vending.billing.IInAppBillingService"
        private const val RESPONSE_CODE = "RESPONSE_CODE"
        private const val OK = 0
        private const val USER_CANCELED = 1
        private const val ITEM_UNAVAILABLE = 4
        private const val ITEM_NOT_OWNED = 8

        // IInAppBillingService's transactions that the library's calls make
        private const val IS_BILLING_SUPPORTED = 1
        private const val GET_SKU_DETAILS = 2
        private const val GET_BUY_INTENT = 3
        private const val GET_PURCHASES = 4
        private const val CONSUME = 5
        private const val GET_BUY_INTENT_EXTRA = 8
        private const val IS_BILLING_SUPPORTED_EXTRA = 10
        private const val GET_PURCHASES_EXTRA = 11
        private const val CONSUME_EXTRA = 12
        private const val GET_SKU_DETAILS_EXTRA = 901
        private val CALLS = setOf(IS_BILLING_SUPPORTED, GET_SKU_DETAILS, GET_BUY_INTENT, GET_PURCHASES, CONSUME,
            GET_BUY_INTENT_EXTRA, IS_BILLING_SUPPORTED_EXTRA, GET_PURCHASES_EXTRA, CONSUME_EXTRA, GET_SKU_DETAILS_EXTRA)
    }
}
