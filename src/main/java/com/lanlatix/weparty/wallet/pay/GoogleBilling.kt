/*
 * Drives in-app payment through the Play Billing client for the wallet's Google pay channel,
 * behind the PayProcessor interface. fetchPayInfo connects the client that the other calls use.
 * queryProductDetails turns product ids into GoogleSkuInfo entries, and startPayment opens the
 * purchase screen for one of them and waits for the listener's result. queryChannelProducts
 * consumes a purchase by its token, and queryOrderStatus lists owned in-app purchases. A feature
 * check picks the product-details API or the older sku-details API, and that choice decides which
 * GoogleSkuInfo field is filled and later read.
 */
package com.lanlatix.weparty.wallet.pay

import android.app.Activity
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.wallet.data.PayChannel
import com.lanlatix.weparty.module.wallet.data.PayChannelSetupError
import com.lanlatix.weparty.module.wallet.data.SkuQueryError
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import app.common.data.Result2
import app.common.data.ServerError
import app.recharge.ChannelPayInfo
import app.recharge.PurchaseInfo
import purchase.google.GooglePurchase
import purchase.google.GoogleSkuInfo
import purchase.google.PurchaseResult
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class GoogleBilling : BaseFrame<FrameCallback>(), PayProcessor {

    /**
     * Carries purchase results from the client listener to startPayment. With unlimited capacity,
     * trySend in the listener never fails for lack of room. A result that arrives while no
     * startPayment is waiting stays queued, and the next startPayment receives it.
     */
    private val purchaseChannel = Channel<PurchaseResult>(Channel.UNLIMITED)

    /**
     * Built once per instance with the application context, and every purchase update from a
     * billing flow is routed to onPurchasesUpdated.
     */
    private val billingClient = BillingClient.newBuilder(AppUtil.appContext())
        .enablePendingPurchases()
        .setListener { billingResult, list -> onPurchasesUpdated(billingResult, list) }
        .build()

    private fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        // A null purchase list becomes an empty one, so each PurchaseResult sent carries a
        // PurchaseInfo tagged with the Google channel.
        val info = PurchaseInfo(
            payChannel = PayChannel.Google,
            purchases = list?.map { purchase -> GooglePurchase(purchase) } ?: ArrayList()
        )
        // trySend is used because the listener is not a coroutine, and on the unlimited channel it
        // does not suspend.
        purchaseChannel.trySend(
            PurchaseResult(
                convertResponseCode(billingResult.responseCode), info
            )
        )
    }

    /**
     * Maps a billing response code to the app's own code: each listed code gets a fixed value, 0
     * stays 0, and any other code passes through unchanged. For example, 3 becomes 1016, -2
     * becomes 1002 and 99 stays 99.
     */
    private fun convertResponseCode(code: Int): Int {
        return when (code) {
            12 -> 1022
            -1 -> 1014
            -2 -> 1002
            0 -> 0
            1 -> 1007
            2 -> 1015
            3 -> 1016
            4 -> 1017
            5 -> 1018
            6 -> 1019
            7 -> 1020
            8 -> 1021
            else -> code
        }
    }

    /**
     * Suspends until the next purchase result arrives on purchaseChannel. If info is not a
     * GoogleSkuInfo, or the field for the chosen API is null, it returns code 1003 with no
     * purchase info and opens no billing screen.
     */
    override suspend fun startPayment(activity: Activity, info: ChannelPayInfo): PurchaseResult {
        // choose between the ProductDetails flow and the legacy SkuDetails flow
        if (isFeatureSupported("fff")) {
            (info as? GoogleSkuInfo)?.skuDetails?.let {
                // The flow holds a single product, the details carried by info.
                val productList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(it)
                        .build()
                )
                val flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productList)
                    .build()
                billingClient.launchBillingFlow(activity, flowParams)
                return purchaseChannel.receive()
            }
            return PurchaseResult(1003, null)
        } else {
            (info as? GoogleSkuInfo)?.skuDetailsOld?.let {
                // The older API takes the SkuDetails object directly instead of a product list.
                val flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(it)
                    .build()
                billingClient.launchBillingFlow(activity, flowParams)
                return purchaseChannel.receive()
            }
            return PurchaseResult(1003, null)
        }
    }

    /**
     * Consumes the purchase identified by token and reports success with a placeholder Any()
     * value. A failing code is converted and wrapped in a ServerError.
     */
    override suspend fun queryChannelProducts(token: String): Result2<Any> = withContext(frameContext()) {
        suspendCancellableCoroutine { c ->
            val queryPurchasesParams = ConsumeParams.newBuilder()
                .setPurchaseToken(token)
                .build()
            // The isActive check keeps a late callback from resuming a continuation whose caller
            // was cancelled; the same guard is used by every callback below.
            billingClient.consumeAsync(queryPurchasesParams) { billingResult, _ ->
                c.takeIf { it.isActive }?.resume(
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        Result2.Success(Any())
                    } else {
                        Result2.Failure(ServerError(code = convertResponseCode(billingResult.responseCode)))
                    }
                )
            }
        }
    }

    /**
     * One connection attempt at a time: the wallet's page and its unfinished-purchase pass both set up
     * the client, and a second startConnection while the first is connecting fails at once.
     */
    private val connecting = Mutex()

    /**
     * Holding the mutex across the whole attempt makes a second caller wait for the first result
     * before running its own attempt.
     */
    override suspend fun fetchPayInfo(): Result2<Any> = connecting.withLock { fetchPayInfoOnce() }

    private suspend fun fetchPayInfoOnce(): Result2<Any> = withContext(frameContext()) {
        suspendCancellableCoroutine { c ->
            if (billingClient.isReady) {
                // When the client is already ready, the caller gets success at once.
                c.takeIf { it.isActive }?.resume(Result2.Success(Any()))
            }
            billingClient.startConnection(object : BillingClientStateListener {
                // A non-OK setup code is converted and wrapped in PayChannelSetupError.
                override fun onBillingSetupFinished(result: BillingResult) {
                    c.takeIf { it.isActive }?.resume(
                        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                            Result2.Success(Any())
                        } else {
                            Result2.Failure(
                                PayChannelSetupError(convertResponseCode(result.responseCode))
                            )
                        }
                    )
                }

                // A disconnect while the caller still waits ends the wait with setup error 1001.
                // Once the continuation has resumed, the guard turns this callback into a no-op.
                override fun onBillingServiceDisconnected() {
                    c.takeIf { it.isActive }?.resume(
                        Result2.Failure(PayChannelSetupError(1001))
                    )
                }
            })
        }
    }

    override suspend fun queryProductDetails(skuIdList: List<String>): Result2<List<ChannelPayInfo>> = withContext(frameContext()) {
        // The feature check runs before suspendCancellableCoroutine because it is a suspend call,
        // and the block passed there is a plain lambda that cannot call it.
        val isSubscriptionSupported = isFeatureSupported("fff")
        suspendCancellableCoroutine { c ->
            if (isSubscriptionSupported) {
                // Every id is queried as an in-app product.
                val skusListInApp = ArrayList<QueryProductDetailsParams.Product>()
                skuIdList.forEach {
                    skusListInApp.add(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(it)
                            .setProductType(BillingClient.SkuType.INAPP)
                            .build()
                    )
                }
                val params = QueryProductDetailsParams.newBuilder()
                    .setProductList(skusListInApp)
                    .build()
                billingClient.queryProductDetailsAsync(params) { billingResult, productDetails ->
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        c.takeIf { it.isActive }?.resume(
                            Result2.Failure(SkuQueryError(convertResponseCode(billingResult.responseCode)))
                        )
                    } else {
                        // Details go into skuDetails, which is the field startPayment reads when
                        // the same feature check passes.
                        val list = ArrayList<GoogleSkuInfo>()
                        productDetails.forEach {
                            list.add(GoogleSkuInfo(skuDetails = it))
                        }
                        c.takeIf { it.isActive }?.resume(Result2.Success(list))
                    }
                }
            } else {
                val builder = SkuDetailsParams.newBuilder()
                // The older API takes the whole id list with a single product type.
                builder.setSkusList(skuIdList).setType(BillingClient.SkuType.INAPP)
                billingClient.querySkuDetailsAsync(builder.build()) { billingResult, skuDetails ->
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        c.takeIf { it.isActive }?.resume(
                            Result2.Failure(SkuQueryError(convertResponseCode(billingResult.responseCode)))
                        )
                    } else {
                        val list = ArrayList<GoogleSkuInfo>()
                        // A null details list yields an empty success list.
                        skuDetails?.forEach {
                            // Details go into skuDetailsOld, which startPayment reads on the older
                            // path.
                            list.add(GoogleSkuInfo(skuDetailsOld = it))
                        }
                        c.takeIf { it.isActive }?.resume(Result2.Success(list))
                    }
                }
            }
        }
    }

    /**
     * Lists the in-app purchases the client reports and wraps them as a Google PurchaseInfo. A
     * failing code becomes a ServerError with the converted code.
     */
    override suspend fun queryOrderStatus(): Result2<PurchaseInfo> = withContext(frameContext()) {
        suspendCancellableCoroutine { c ->
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.SkuType.INAPP)
                    .build()
            ) { purchasesResult, purchasesList ->
                c.takeIf { it.isActive }?.resume(
                    if (purchasesResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        val info = PurchaseInfo(
                            payChannel = PayChannel.Google,
                            purchases = purchasesList.map { purchase -> GooglePurchase(purchase) }
                        )
                        Result2.Success(info)
                    } else {
                        Result2.Failure(ServerError(code = convertResponseCode(purchasesResult.responseCode)))
                    }
                )
            }
        }
    }

    /**
     * Returns true only when the client answers OK for feature, and any other response code reads
     * as false.
     */
    private suspend fun isFeatureSupported(feature: String): Boolean {
        return withContext(frameContext()) {
            val result = billingClient.isFeatureSupported(feature)
            result.responseCode == BillingClient.BillingResponseCode.OK
        }
    }

}
