/*
 * Runs in-app purchases and product listing for the wallet, with GoogleBilling as the payment
 * channel and WalletApi as the server. A purchase goes through querySku, then server order
 * creation, then the channel payment flow, then onPurchasedResult. onPurchasedResult verifies the
 * purchase with the server and then calls the channel again for the purchase's productType.
 * queryProducts fetches the server recharge list, merges it with the channel's SKU details and
 * caches the result in products. queryLowestRechargeMoney and queryAndHandleUnDealPurchases read
 * that cache. queryAndHandleUnDealPurchases also replays verification for purchases the channel
 * still reports, and each step reports a PayStatEvent.
 */
package com.lanlatix.weparty.wallet.pay

import android.app.Activity
import android.content.Intent
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.statistics.CommonEventValue.Result
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.wallet.data.PayChannel
import com.lanlatix.weparty.module.wallet.data.PayChannelUnKnowError
import com.lanlatix.weparty.module.wallet.data.PayError
import com.lanlatix.weparty.module.wallet.data.ProductConfigChannel
import com.lanlatix.weparty.module.wallet.data.ProductType
import com.lanlatix.weparty.module.wallet.data.RechargeListEmptyError
import com.lanlatix.weparty.stat.standard.StandardStatistics.StandardStatisticsHelper
import com.lanlatix.weparty.wallet.stat.PayStatEvent
import com.lanlatix.weparty.wallet.stat.PayStatMapper
import app.common.data.Result2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log.Logger3
import app.recharge.ChannelPayInfo
import app.recharge.CreateOrderReq
import app.recharge.GetRechargeListReq
import app.recharge.ProductInfo
import app.recharge.PurchaseItem
import app.recharge.ReportOrderInfo
import app.recharge.VerifyOrderReq
import app.wallet.api.WalletApi
import java.util.Locale

class PayManager : PayManager2 {
    /**
     * Lazily created once and shared by every resolvePayment call, so all flows go through the
     * same GoogleBilling instance.
     */
    private val googleBilling by lazy { GoogleBilling() }
    /**
     * Created on first use from the app's network service; every order, verify and recharge-list
     * request goes through it.
     */
    private val walletHttpService by lazy { App.instance.networkService.createService(WalletApi::class.java) }

    // 最近一次拉取并与渠道 SKU 合并后的商品列表
    private var products: List<ProductInfo>? = null
    /**
     * Formatted lowest coin price. Once set it is returned as is and never cleared, so later
     * changes to products do not refresh it.
     */
    private var lowestRechargeMoney: String? = null

    /**
     * The when has no else branch, so it must cover every PayChannel; each case shown returns the
     * single googleBilling instance.
     */
    private fun resolvePayment(channel: PayChannel) = when (channel) {
        PayChannel.Google -> googleBilling
    }

    /**
     * Returns PayError(1004) when server order creation fails and 1005 when no order id comes
     * back. It returns 1012 for a restorable purchase and 1006 when the channel succeeds without a
     * subscription-flagged purchase. Otherwise it returns the channel's resCode or the result of
     * onPurchasedResult with source 0. A non-null orderId skips order creation, so the caller can
     * resume an order it already has.
     */
    override suspend fun buyProduct(activity: Activity, productInfo: ProductInfo, orderId: String?): Result2<Any> {
        val skuResp = querySku(productInfo)
        if (skuResp is Result2.Failure) return skuResp
        skuResp as Result2.Success
        val skuConfig = skuResp.data

        // 商品价格信息缺失时，用渠道 SKU 信息补齐
        if (productInfo.isPriceCurrencyCodeNull()) {
            // Fills only a missing price. For example, a SKU amount of 9_990_000 becomes 999
            // priceAmountCents; integer division drops any remainder below 10_000. This change
            // writes into the caller's productInfo object.
            productInfo.priceAmountCents = skuConfig.amount / 10_000
            productInfo.priceCurrencyCode = skuConfig.currency
        }
        // A null orderId means the server must create the order here, using the possibly
        // just-filled price and currency.
        var realOrderId = orderId
        if (realOrderId == null) {
            // Cents are turned into a two-decimal string and back into a float. For example, 999
            // becomes "9.99" and then 9.99f; Locale.ENGLISH keeps the dot separator so
            // toFloatOrNull can parse it.
            val p = "%.2f".format(Locale.ENGLISH, productInfo.priceAmountCents.toFloat() / 100)
            val price = p.toFloatOrNull()
            val createOrderReq = CreateOrderReq(
                productId = productInfo.productId.toString(),
                orderProductType =  productInfo.productType,
                channel = productInfo.channel,
                currencyCode = productInfo.priceCurrencyCode,
                price = price
            )
            val orderResp = walletHttpService.createOrder(createOrderReq)
            Logger3.info("tag_pay", "createOrder", orderResp)
            // Any non-Success result counts as failure. The server code is reported only when the
            // result is a Result2.Failure.
            if (orderResp !is Result2.Success) {
                PayStatEvent(PayStatEvent.Action.CREATE_ORDER).apply {
                    typeKey.setValue(PayStatMapper.fromChannelValue(productInfo.channel))
                    resultKey.setValue(Result.FAILED)
                    codeKey.setValue((orderResp as? Result2.Failure)?.error?.serverCode)
                    sourceKey.setValue(0)
                }.report()
                return Result2.Failure(PayError(1004))
            }
            // A successful response may still carry no order id; that case falls through to the
            // empty check below.
            realOrderId = orderResp.data.data?.orderId
        }
        val premierOrderId = realOrderId
        // Catches both a caller-supplied empty id and a created order with no id, so the channel
        // is never started without an inner order id.
        if (premierOrderId.isNullOrEmpty()) {
            PayStatEvent(PayStatEvent.Action.CREATE_ORDER).apply {
                typeKey.setValue(PayStatMapper.fromChannelValue(productInfo.channel))
                resultKey.setValue(Result.FAILED)
                codeKey.setValue(1005)
                sourceKey.setValue(0)
            }.report()
            return Result2.Failure(PayError(1005))
        }
        PayStatEvent(PayStatEvent.Action.CREATE_ORDER).apply {
            typeKey.setValue(PayStatMapper.fromChannelValue(productInfo.channel))
            resultKey.setValue(Result.SUCCESS)
            transactionIdKey.setValue(premierOrderId)
            sourceKey.setValue(0)
        }.report()
        // The channel is resolved again from productInfo.channel. querySku already required it to
        // map to a PayChannel, so the unknown-channel return here only fires if that value changed
        // in between.
        val channel = PayChannel.fromValue(productInfo.channel) ?: return Result2.Failure(PayChannelUnKnowError())
        // Suspends until the channel flow reports back; only the first purchase in its
        // purchaseInfo is inspected below.
        val resultPayment = resolvePayment(channel).startPayment(activity, skuConfig)
        return if (resultPayment.resCode == 0) {
            val subPurchase = resultPayment.purchaseInfo?.purchases?.getOrNull(0)
            // A restorable purchase is rejected with 1012 before any verification, and no PAY
            // event is reported for it.
            if (subPurchase != null && subPurchase.isRestorable) {
                Result2.Failure(PayError(1012))
            } else if (subPurchase?.isSubscription == true) {
                PayStatEvent(PayStatEvent.Action.PAY).apply {
                    typeKey.setValue(PayStatMapper.fromChannelValue(productInfo.channel))
                    resultKey.setValue(Result.SUCCESS)
                    transactionIdKey.setValue(premierOrderId)
                    externalOrderIdKey.setValue(subPurchase.orderId)
                    idKey.setValue(subPurchase.orderId)
                }.report()
                onPurchasedResult(productInfo, subPurchase, premierOrderId, 0)
            } else {
                PayStatEvent(PayStatEvent.Action.PAY).apply {
                    typeKey.setValue(PayStatMapper.fromChannelValue(productInfo.channel))
                    resultKey.setValue(Result.FAILED)
                    transactionIdKey.setValue(premierOrderId)
                    externalOrderIdKey.setValue(subPurchase?.orderId)
                    idKey.setValue(subPurchase?.orderId)
                    codeKey.setValue(1006)
                }.report()
                Result2.Failure(PayError(1006))
            }
        } else {
            // Even with a non-zero resCode, a subscription-flagged purchase is still verified, so
            // a purchase the channel completed is not lost. Otherwise the channel's resCode itself
            // becomes the PayError code.
            val purchase = resultPayment.purchaseInfo?.purchases?.getOrNull(0)
            if (purchase?.isSubscription == true) {
                onPurchasedResult(productInfo, purchase, premierOrderId, 0)
            } else {
                PayStatEvent(PayStatEvent.Action.PAY).apply {
                    typeKey.setValue(PayStatMapper.fromChannelValue(productInfo.channel))
                    resultKey.setValue(Result.FAILED)
                    transactionIdKey.setValue(premierOrderId)
                    externalOrderIdKey.setValue(purchase?.orderId)
                    idKey.setValue(purchase?.orderId)
                    codeKey.setValue(resultPayment.resCode)
                    opKey.setValue(if (purchase?.isSubscription == true) "purchased" else "")
                }.report()
                Result2.Failure(PayError(resultPayment.resCode))
            }
        }
    }

    /**
     * source is 0 from buyProduct and 1 from queryAndHandleUnDealPurchases and only tags the stat
     * events. Verification is tried up to three times and the loop stops at the first Success. If
     * none succeeds, PayError(1008) is returned and the channel is not called. After a verify
     * success the channel call is tried up to three times. The method then returns Success
     * whatever those attempts returned; their failures appear only in CONSUME_ORDER events.
     */
    private suspend fun onPurchasedResult(productInfo: ProductInfo, purchase: PurchaseItem, orderId: String, source: Int): Result2<Any> {
        val channel = PayChannel.fromValue(productInfo.channel) ?: return Result2.Failure(PayChannelUnKnowError())
        var verifySuccess = false
        for (i in 1..3) {
            // The package name is read from the app context on every attempt and sent with the
            // request.
            val packageName = AppContextHolder.packageName()
            val pre = VerifyOrderReq(
                thirdPartyOrderId = purchase.orderId,
                innerOrderId = orderId,
                packageName = packageName,
                skuId = purchase.productId,
                purchaseToken = purchase.productType,
                channel = productInfo.channel,
                purchaseData = null,
                purchaseDataSignature = null,
                signatureAlgorithm = null
            )
            val verifyResp = walletHttpService.verifyOrder(pre)
            Logger3.debug("tag_pay", "verifyOrder", verifyResp)
            // A failed attempt only reports a stat and loops again, with no delay between the
            // three attempts.
            if (verifyResp !is Result2.Success) {
                PayStatEvent(PayStatEvent.Action.VERIFY_ORDER).apply {
                    typeKey.setValue(PayStatMapper.fromChannelValue(productInfo.channel))
                    resultKey.setValue(Result.FAILED)
                    codeKey.setValue((verifyResp as? Result2.Failure)?.error?.serverCode)
                    transactionIdKey.setValue(orderId)
                    externalOrderIdKey.setValue(purchase.orderId)
                    idKey.setValue(purchase.orderId)
                    sourceKey.setValue(source)
                }.report()
            } else {
                PayStatEvent(PayStatEvent.Action.VERIFY_ORDER).apply {
                    typeKey.setValue(PayStatMapper.fromChannelValue(productInfo.channel))
                    resultKey.setValue(Result.SUCCESS)
                    transactionIdKey.setValue(orderId)
                    externalOrderIdKey.setValue(purchase.orderId)
                    idKey.setValue(purchase.orderId)
                    sourceKey.setValue(source)
                }.report()
                verifySuccess = true
                // The order report uses the converted copy from convertCurrencyToSll, not
                // productInfo. Its amount is formatted the same way as in buyProduct, for example
                // 999 cents becomes "9.99". A missing user falls back to uid 0.
                val sll = productInfo.convertCurrencyToSll()
                StandardStatisticsHelper.reportOrder(ReportOrderInfo(
                    amount = "%.2f".format(Locale.ENGLISH, sll.priceAmountCents.toFloat() / 100), countryCode = "",
                    currency = sll.priceCurrencyCode ?: "", goldCoins = sll.coin, orderId = orderId,
                    paymentTypeCode = sll.channel, productId = sll.productId, subject = purchase.orderId, type = 0,
                    userId = ProfileModule.getCurrentUserInfo()?.uid ?: 0L, productType = sll.productType ?: ""
                ))
                // Marks the profile for refresh with the CHARGE scene after a verified purchase.
                ProfileModule.setRefreshInterval(FromScene.CHARGE.scene)
                break
            }
        }
        if (!verifySuccess) {
            // 校验失败，直接退出，不消耗
            return Result2.Failure(PayError(1008))
        }
        // Runs only after a verify success; each attempt is judged only by whether
        // queryChannelProducts returns Result2.Success.
        for (i in 1..3) {
            // 校验成功后消耗该购买
            val consumeRet = resolvePayment(channel).queryChannelProducts(purchase.productType)
            if (consumeRet is Result2.Success) {
                PayStatEvent(PayStatEvent.Action.CONSUME_ORDER).apply {
                    typeKey.setValue(PayStatMapper.fromChannelValue(productInfo.channel))
                    resultKey.setValue(Result.SUCCESS)
                    transactionIdKey.setValue(orderId)
                    externalOrderIdKey.setValue(purchase.orderId)
                    idKey.setValue(purchase.orderId)
                    sourceKey.setValue(source)
                }.report()
                break
            } else {
                PayStatEvent(PayStatEvent.Action.CONSUME_ORDER).apply {
                    typeKey.setValue(PayStatMapper.fromChannelValue(productInfo.channel))
                    resultKey.setValue(Result.FAILED)
                    codeKey.setValue((consumeRet as? Result2.Failure)?.error?.serverCode)
                    transactionIdKey.setValue(orderId)
                    externalOrderIdKey.setValue(purchase.orderId)
                    idKey.setValue(purchase.orderId)
                    sourceKey.setValue(source)
                }.report()
            }
        }
        return Result2.Success(Any())
    }

    /**
     * Every activity result is forwarded to the Google channel, whatever the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        resolvePayment(PayChannel.Google).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The server list is requested for the given channel, but the entry is read from the
     * ProductConfigChannel.Default key. A missing or empty entry fails with RechargeListEmptyError
     * (stat code 1010). On success the list is narrowed to products the channel also knows. The
     * products cache is updated only when both the server call and the channel call succeed.
     */
    override suspend fun queryProducts(channel: PayChannel): Result2<List<ProductInfo>> {
        val req = GetRechargeListReq(channelIds = listOf(channel.value))
        val pr = walletHttpService.getProductConfig(req)
        Logger3.info("tag_pay", "getRechargeList", pr)

        when (pr) {
            is Result2.Success -> {
                val data = pr.data.data
                // A null data, a null channelLists map or a missing key all give null here and end
                // up in the empty-list failure below.
                val item = data?.channelLists?.get(ProductConfigChannel.Default.value)
                val productInfos = item?.productInfos
                if (productInfos.isNullOrEmpty()) {
                    PayStatEvent(PayStatEvent.Action.GET_RECHARGE_LIST).apply {
                        typeKey.setValue(PayStatMapper.toStatType(channel))
                        resultKey.setValue(Result.FAILED)
                        codeKey.setValue(1010)
                    }.report()
                    return Result2.Failure(RechargeListEmptyError())
                }
                PayStatEvent(PayStatEvent.Action.GET_RECHARGE_LIST).apply {
                    typeKey.setValue(PayStatMapper.toStatType(channel))
                    resultKey.setValue(Result.SUCCESS)
                }.report()

                var resolveProducts: List<ProductInfo> = emptyList()
                // Every server skuId is sent to the channel in one call; a channel failure is
                // returned as is and leaves products unchanged.
                val resp = resolvePayment(channel).queryProductDetails(productInfos.map { it.skuId })
                when (resp) {
                    is Result2.Success -> {
                        PayStatEvent(PayStatEvent.Action.GET_THIRD_SKU_LIST).apply {
                            typeKey.setValue(PayStatMapper.toStatType(channel))
                            resultKey.setValue(Result.SUCCESS)
                        }.report()
                        resolveProducts = mergeSkuDetails(productInfos, resp.data)
                    }
                    is Result2.Failure -> {
                        PayStatEvent(PayStatEvent.Action.GET_THIRD_SKU_LIST).apply {
                            typeKey.setValue(PayStatMapper.toStatType(channel))
                            resultKey.setValue(Result.FAILED)
                            codeKey.setValue(resp.error.serverCode)
                        }.report()
                        return resp
                    }
                }
                products = resolveProducts
                return Result2.Success(resolveProducts)
            }
            is Result2.Failure -> {
                PayStatEvent(PayStatEvent.Action.GET_RECHARGE_LIST).apply {
                    typeKey.setValue(PayStatMapper.toStatType(channel))
                    resultKey.setValue(Result.FAILED)
                    codeKey.setValue(pr.error.serverCode)
                }.report()
                return pr
            }
        }
    }

    /**
     * Keeps only products whose skuId matches some channel entry's orderId, in server order.
     * Matched ProductInfo objects are changed in place, so the same objects passed in get the
     * channel's price, currency and channel value. A null channel list gives an empty result.
     */
    private fun mergeSkuDetails(products: List<ProductInfo>, channelProducts: List<ChannelPayInfo>?): List<ProductInfo> {
        val resultList = arrayListOf<ProductInfo>()
        products.forEach {
            val details = channelProducts?.find { c -> c.orderId == it.skuId }
            if (details != null) {
                it.skuId = details.orderId
                // Same scaling as in buyProduct: an amount of 4_990_000 becomes 499
                // priceAmountCents.
                it.priceAmountCents = details.amount / 10_000
                it.priceCurrencyCode = details.currency
                it.channel = details.payChannel.value
                resultList.add(it)
            }
        }
        return resultList
    }

    override suspend fun queryPayStatus(channel: PayChannel) = resolvePayment(channel).fetchPayInfo()

    /**
     * Asks the channel for this single skuId and takes the first entry. An empty list gives
     * PayError(1009) and an unmapped channel gives PayChannelUnKnowError.
     */
    private suspend fun querySku(productInfo: ProductInfo): Result2<ChannelPayInfo> {
        val channel = PayChannel.fromValue(productInfo.channel) ?: return Result2.Failure(
            PayChannelUnKnowError()
        )
        val skuResp = resolvePayment(channel).queryProductDetails(listOf(productInfo.skuId))
        return when (skuResp) {
            is Result2.Success -> {
                val skuList = skuResp.data
                if (skuList.isEmpty()) {
                    return Result2.Failure(PayError(1009))
                }
                Result2.Success(skuList[0])
            }
            is Result2.Failure -> skuResp
        }
    }

    /**
     * Serves the cached string first, then the cached products. Only when products is null does it
     * call fetchPayInfo on Google and load the list through queryProducts. Failures from either
     * step are returned without caching anything.
     */
    suspend fun queryLowestRechargeMoney(): Result2<String> {
        if (lowestRechargeMoney != null) return Result2.Success(lowestRechargeMoney!!)
        val products = products ?: run {
            val state = resolvePayment(PayChannel.Google).fetchPayInfo()
            if (state is Result2.Failure) return state
            val ret = queryProducts(PayChannel.Google)
            if (ret is Result2.Success) ret.data
            else return ret as Result2.Failure
        }
        // Only Coin products are considered. The cheapest is chosen by priceAmountCents alone, so
        // prices in different currencies are compared as plain numbers.
        val lowestProduct = products.filter {
            it.productType == ProductType.Coin.type
        }.sortedWith(PriceComparator()).getOrNull(0)
        return if (lowestProduct != null) {
            "%,.2f %s".format(
                Locale.ENGLISH,
                (lowestProduct.priceAmountCents.toFloat() / 100),
                lowestProduct.priceCurrencyCode
            ).also {
                lowestRechargeMoney = it
            }.let {
                Result2.Success(it)
            }
        } else {
            Result2.Failure(RechargeListEmptyError())
        }
    }

    /**
     * Orders ascending by priceAmountCents; equal amounts compare as 0, so the sort keeps their
     * original order.
     */
    private class PriceComparator : Comparator<ProductInfo> {
        override fun compare(o1: ProductInfo, o2: ProductInfo): Int {
            return o1.priceAmountCents.compareTo(o2.priceAmountCents)
        }
    }

    /**
     * Returns at once and does the work in a new coroutine on Dispatcher.background(), which the
     * caller cannot wait for or cancel. The coroutine stops silently if fetchPayInfo fails, and
     * reports QUERY_PURCHASE when queryOrderStatus fails. Purchases that are not
     * subscription-flagged are skipped. Consumable ones go straight to queryChannelProducts
     * without server verification. The others get a new server order and then go through
     * onPurchasedResult with source 1.
     */
    fun queryAndHandleUnDealPurchases(channel: PayChannel) {
        CoroutineScope(Dispatcher.background()).launch {
            val initRet = resolvePayment(channel).fetchPayInfo()
            if (initRet !is Result2.Success) return@launch
            val resp = resolvePayment(channel).queryOrderStatus()
            Logger3.info("tag_pay", "queryPurchases", resp)
            if (resp !is Result2.Success) {
                PayStatEvent(PayStatEvent.Action.QUERY_PURCHASE).apply {
                    resultKey.setValue(Result.FAILED)
                    codeKey.setValue((resp as? Result2.Failure)?.error?.serverCode)
                }.report()
                return@launch
            }
            PayStatEvent(PayStatEvent.Action.QUERY_PURCHASE).apply {
                resultKey.setValue(Result.SUCCESS)
            }.report()
            val purchase = resp.data
            purchase.purchases.forEach {
                // return@forEach only moves on to the next purchase; it does not end the
                // coroutine.
                if (!it.isSubscription) return@forEach
                if (it.isConsumable) {
                    val consumeRet = resolvePayment(channel).queryChannelProducts(it.productType)
                    if (consumeRet is Result2.Success) {
                        PayStatEvent(PayStatEvent.Action.CONSUME_ORDER).apply {
                            typeKey.setValue(PayStatMapper.toStatType(channel))
                            resultKey.setValue(Result.SUCCESS)
                            externalOrderIdKey.setValue(it.orderId)
                            idKey.setValue(it.orderId)
                            sourceKey.setValue(1)
                        }.report()
                    } else {
                        PayStatEvent(PayStatEvent.Action.CONSUME_ORDER).apply {
                            typeKey.setValue(PayStatMapper.toStatType(channel))
                            resultKey.setValue(Result.FAILED)
                            externalOrderIdKey.setValue(it.orderId)
                            idKey.setValue(it.orderId)
                            codeKey.setValue((consumeRet as? Result2.Failure)?.error?.serverCode)
                            sourceKey.setValue(1)
                        }.report()
                    }
                } else {
                    // Matches by skuId against the purchase's productId. When the cache is empty,
                    // queryProducts is called, which refills the products field before it is
                    // searched. If that call fails, or nothing matches, the purchase is skipped
                    // without any stat.
                    val product = if (!products.isNullOrEmpty()) {
                        products?.find { p -> p.skuId == it.productId }
                    } else {
                        val productRet = queryProducts(channel)
                        if (productRet is Result2.Success) {
                            products?.find { p -> p.skuId == it.productId }
                        } else null
                    }
                    if (product != null) {
                        // This order request carries no currency or price, unlike the one built in
                        // buyProduct.
                        val orderResp = walletHttpService.createOrder(
                            CreateOrderReq(
                                productId = product.productId.toString(),
                                orderProductType = product.productType,
                                channel = product.channel
                            )
                        )
                        Logger3.info("tag_pay", "createOrder", orderResp)
                        if (orderResp !is Result2.Success) {
                            PayStatEvent(PayStatEvent.Action.CREATE_ORDER).apply {
                                typeKey.setValue(PayStatMapper.fromChannelValue(product.channel))
                                resultKey.setValue(Result.FAILED)
                                codeKey.setValue((orderResp as? Result2.Failure)?.error?.serverCode)
                                sourceKey.setValue(1)
                            }.report()
                        } else {
                            val orderId = orderResp.data.data?.orderId
                            if (!orderId.isNullOrEmpty()) {
                                PayStatEvent(PayStatEvent.Action.CREATE_ORDER).apply {
                                    typeKey.setValue(PayStatMapper.fromChannelValue(product.channel))
                                    resultKey.setValue(Result.SUCCESS)
                                    transactionIdKey.setValue(orderId)
                                }.report()
                                // The result is ignored, so a failed verification here shows up
                                // only in the VERIFY_ORDER stat events.
                                onPurchasedResult(product, it, orderId, 1)
                            } else {
                                PayStatEvent(PayStatEvent.Action.CREATE_ORDER).apply {
                                    typeKey.setValue(PayStatMapper.fromChannelValue(product.channel))
                                    resultKey.setValue(Result.FAILED)
                                    codeKey.setValue(1005)
                                    sourceKey.setValue(1)
                                }.report()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Besides the caller's own release steps, this starts a background pass over unhandled Google
     * purchases and does not wait for it.
     */
    override fun release() {
        queryAndHandleUnDealPurchases(PayChannel.Google)
    }
}
