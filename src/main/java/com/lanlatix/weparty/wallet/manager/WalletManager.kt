/*
 * Keeps a per-currency balance cache for the signed-in user and wraps the wallet HTTP API in
 * suspend calls that return Result2 values. Every balance request goes through getCurrency, which
 * writes the cache and notifies WalletBalanceObserver listeners; pushed CURRENCY_NOTIFY messages
 * take the same update path. Pushed purchase-coin notices are queued and shown one float view at a
 * time, and each removal triggers the next. Regaining network refetches balances and the
 * recharge-package config, which decides whether selectCurrency opens a dialog or the wallet
 * screen.
 */
package com.lanlatix.weparty.wallet.manager

import androidx.fragment.app.FragmentActivity
import android.os.Bundle
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.NetworkStateListener
import com.lanlatix.frame.util.addNetworkListener
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigService
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.banner.data.BannerInfo
import com.lanlatix.weparty.module.operation.banner.data.BannerType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.wallet.view.floatview.PurchaseCoinFloatView
import com.lanlatix.weparty.webview.datasource.local.WebLocalService
import app.common.data.Result2
import app.common.data.ServerError
import app.common.net.ApiResponse
import app.log.Logger3
import app.recharge.GetUserCurrencyRes
import app.recharge.GoldDiamondConfigInfo
import app.recharge.GoldGameCoinsConfigInfo
import app.recharge.PayerMaxOrderStatus
import app.recharge.RechargeActRebateConfig
import app.recharge.UserChargeNotify
import app.recharge.UserCoinConsumeRecordInfo
import app.recharge.UserCurrencyRecordInfo
import app.recharge.UserDiamondRecordInfo
import app.recharge.UserPurchaseCoinNotify
import app.recharge.UserRechargeRecordInfo
import app.wallet.api.WalletApi
import app.wallet.listener.WalletBalanceObserver
import purchase.coin.PurchaseCoinNotify
import floatview.FloatView
import kotlinx.coroutines.launch
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

/**
 * Returns the concrete manager typed as the WalletManager2 interface.
 */
internal fun createWalletManager(): WalletManager2 = WalletManager()

internal class WalletManager : BaseFrame<WalletBalanceObserver>(), WalletManager2,
    NetworkStateListener, GlobalConfigListener {
    private val walletHttpService by lazy { App.instance.networkService.createService(WalletApi::class.java) }
    // Filled only by updateCurrencyBalances and emptied by reset; a missing key is read as zero by
    // getBalance.
    private val currencyBalances = ConcurrentHashMap<Currency, Long>()

    // 充值活动配置缓存
    private var rechargeActRebateConfig: RechargeActRebateConfig? = null

    // 购币通知队列
    private var purchaseNoticeQueue = LinkedList<UserPurchaseCoinNotify>()
    // True from the moment a notice is handed to showPurchaseCoinNotice until its float view's
    // removal callback runs, so at most one notice is on screen.
    private var purchaseNoticeShowing = false
    private val floatViewFactory by lazy { FloatView() }
    // Derived from the GLOBAL_RECHARGE_PACKAGE config list in onConfigGet and read by
    // selectCurrency to choose its route.
    private var hasRechargePackage = false

    override fun init() {}

    // Fire-and-forget: the result is discarded, but getCurrency still refreshes the cache and
    // notifies observers.
    override fun fetchCurrency() {
        launch {
            fetchWalletInfo()
        }
    }

    // Asks for a single currency and returns the first entry's value, or 0 when the server returns
    // no entries; the cache is updated as a side effect.
    override suspend fun fetchBalance(currency: Currency): Result2<Long> {
        return when (val res = getCurrency("${currency.value}")) {
            is Result2.Success -> {
                val info = res.data
                val value = if (info.currencyInfo.isNotEmpty()) {
                    info.currencyInfo[0].currencyValue
                } else {
                    0L
                }
                Result2.Success(value)
            }
            is Result2.Failure -> res
        }
    }

    // Reads only the cache with no network call, so a currency that was never fetched, or one read
    // after reset, reports 0.
    override fun getBalance(currency: Currency): Long {
        return currencyBalances[currency] ?: 0L
    }

    override suspend fun fetchWalletInfo(): Result2<GetUserCurrencyRes> {
        // Requests coin and diamond together as a comma-joined id string, so one response updates
        // both cache entries.
        return getCurrency("${Currency.Coin.value},${Currency.Diamond.value}")
    }

    override suspend fun fetchIncomeHistory(): Result2<ApiResponse<List<UserRechargeRecordInfo>>> {
        return walletHttpService.getRechargeRecordList()
    }

    override suspend fun fetchConsumptionHistory(): Result2<ApiResponse<List<UserCoinConsumeRecordInfo>>> {
        return walletHttpService.getCoinConsumeRecordList()
    }

    override suspend fun fetchWithdrawRecords(page: Long): Result2<ApiResponse<List<GoldDiamondConfigInfo>>> {
        // The page argument is passed to the diamond-to-gold config request as its versionCode.
        return walletHttpService.getDiamondTransferGoldConfig(versionCode = page)
    }

    override suspend fun fetchProductsPage(
        page: Int,
        pageSize: Int
    ): Result2<ApiResponse<List<UserCurrencyRecordInfo>>> {
        return walletHttpService.getCurrencyRecordList(page, pageSize)
    }

    override suspend fun fetchProducts(): Result2<ApiResponse<List<UserCurrencyRecordInfo>>> {
        return walletHttpService.getGameCoinConsumeRecordList()
    }

    override suspend fun fetchRechargeOptions(): Result2<ApiResponse<List<UserDiamondRecordInfo>>> {
        return walletHttpService.getDiamondRecordList()
    }

    override suspend fun getOrderDetail(orderId: Long): Result2<ApiResponse<Any>> {
        // Delegates to the coinExchange endpoint with the given id and returns its response
        // unchanged.
        return walletHttpService.coinExchange(orderId)
    }

    override suspend fun fetchTransactionStatus(outTradeNo: Long): Result2<ApiResponse<Any>> {
        return walletHttpService.exchangeCurrency(outTradeNo)
    }

    // Success(true) only when the response payload is non-null and non-empty, so an empty payload
    // gives Success(false); every failure is replaced by a plain ServerError, dropping the
    // original error.
    override suspend fun verifyPayPassword(type: Int, payPwd: String): Result2<Boolean> {
        val res = walletHttpService.getPayType(type, payPwd)
        return if (res is Result2.Success) {
            Result2.Success(!res.data.data.isNullOrEmpty())
        } else {
            Result2.Failure(ServerError())
        }
    }

    override suspend fun fetchOrders(pids: Long): Result2<ApiResponse<List<GoldGameCoinsConfigInfo>>> {
        return walletHttpService.getGoldTransferGameCoinsConfig(pids)
    }

    override suspend fun fetchPricesByIds(
        ids: List<Int>,
        isNew: Long
    ): Result2<List<UserChargeNotify>> {
        // The endpoint takes isNew before ids; a successful response with a null payload becomes a
        // CommonDataNullError failure.
        return when (val res = walletHttpService.getUserChargeNotify(isNew, ids)) {
            is Result2.Success -> {
                val data = res.data.data
                if (data != null) {
                    Result2.Success(data)
                } else {
                    Result2.Failure(CommonDataNullError())
                }
            }
            is Result2.Failure -> res
        }
    }

    // Cache first: only a non-null config is stored, so while the global config yields null each
    // call asks the config service again. reset does not clear this cache.
    override suspend fun fetchSettings(): RechargeActRebateConfig? {
        if (getCachedConfig() != null) return getCachedConfig()

        val config = globalConfigService().suspendGetConfigOf(GlobalConfigType.GLOBAL_RECHARGE_ACT_REBATE, RechargeActRebateConfig::class.java, true)
        if (config != null) {
            setRechargeActRebateConfig(config)
        }
        return config
    }

    override fun getCachedConfig(): RechargeActRebateConfig? = rechargeActRebateConfig

    // Queries the order endpoint with the given string; any failure is replaced by a plain
    // ServerError.
    override suspend fun fetchGuide(guideType: String): Result2<PayerMaxOrderStatus> {
        val res = walletHttpService.queryOrder(guideType)
        return if (res is Result2.Success) {
            Result2.Success(res.data.data!!)
        } else {
            Result2.Failure(ServerError())
        }
    }

    override suspend fun fetchBanners(): Result2<List<BannerInfo>> {
        // Requests only PAY_BANNER; if the returned map has no entry for it, the result is an
        // empty list rather than a failure.
        return when (val res = OperationModule.fetchBanners(listOf(BannerType.PAY_BANNER))) {
            is Result2.Success -> Result2.Success(res.data[BannerType.PAY_BANNER].orEmpty())
            is Result2.Failure -> res
        }
    }

    private fun notifyCurrencyChanged(changed: Map<Currency, Long>) {
        // Observers receive only the currencies changed by this update, not the whole cache.
        notifyListeners { it.updateBalances(changed) }
    }

    // Push handler keyed by the CURRENCY_NOTIFY type string; pushed balances go through the same
    // update path as fetched ones.
    private val currencyNotifyListener = object : TypedMessage<GetUserCurrencyRes>() {
        private val typeName = "CURRENCY_NOTIFY"

        override fun isValid(data: GetUserCurrencyRes) = data != null

        override fun getMessageType(): String = typeName

        override fun dispatch(data: GetUserCurrencyRes) {
            updateCurrencyBalances(data)
        }
    }

    // Push handler for MERCHANT_IM messages, which feed the purchase-notice queue.
    private val merchantImListener = object : TypedMessage<UserPurchaseCoinNotify>() {
        private val typeName = "MERCHANT_IM"

        override fun isValid(data: UserPurchaseCoinNotify) = data != null

        override fun getMessageType(): String = typeName

        override fun dispatch(data: UserPurchaseCoinNotify) {
            handlePurchaseCoinNotify(data)
        }
    }

    // Clears only the balances; the notice queue, cached rebate config and hasRechargePackage are
    // kept.
    override fun reset() {
        currencyBalances.clear()
    }

    private val uriCoinChargeListener = object : TypedMessage<UserChargeNotify>() {
        private val typeName = "URI_COIN_CHARGE_NOTIFY"

        // Drops charge notices addressed to any uid other than the current user's.
        override fun isValid(data: UserChargeNotify): Boolean {
            return data != null && data.uid == ProfileModule.getMyUid()
        }

        override fun getMessageType(): String = typeName

        override fun dispatch(data: UserChargeNotify) {
            handleLuckyCoinsCharge(data)
        }
    }

    // Runs after the listener properties above are initialized
    init {
        addNetworkListener(this)
        App.instance.networkService.addListener(currencyNotifyListener)
        App.instance.networkService.addListener(merchantImListener)
        App.instance.networkService.addListener(uriCoinChargeListener)
        globalConfigService().addConfigListener(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE, this)
        // Applies a config that is already loaded, since the listener added above may not fire for
        // it.
        globalConfigService().getConfigList(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE)?.let {
            onConfigGet(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE, it)
        }
    }

    override fun onConfigGet(
        configType: GlobalConfigType,
        config: List<String>
    ) {
        // Other config types are ignored; an empty list turns hasRechargePackage off.
        if (configType == GlobalConfigType.GLOBAL_RECHARGE_PACKAGE) {
            hasRechargePackage = config.isNotEmpty()
        }
    }

    override fun onNetworkStateChanged(available: Boolean) {
        // Only regaining the network triggers refetches; losing it changes nothing.
        if (available) {
            fetchCurrency()
            refreshRechargeConfig()
        }
    }

    private fun refreshRechargeConfig() {
        launch {
            // The returned value is not used here; hasRechargePackage changes only through
            // onConfigGet.
            globalConfigService().getConfigLiveData(
                true,
                GlobalConfigType.GLOBAL_RECHARGE_PACKAGE
            )
        }
    }

    // Maps GameCoins to tab 1, Diamond to tab 2 and anything else to 0. Nothing happens unless the
    // top activity is a FragmentActivity. With a recharge package the tab is ignored and the
    // package dialog opens instead; if that route yields no fragment, nothing is shown.
    override fun selectCurrency(currency: Currency) {
        launch(Dispatcher.main()) {
            val coinsType = if (currency == Currency.GameCoins) {
                1
            } else if (currency == Currency.Diamond) {
                2
            } else {
                0
            }
            val top = AppUtil.currentActivity()
            if (top is FragmentActivity) {
                if (hasRechargePackage) {
                    val fragment = Router.createInstanceByPath("/operation/recharge_package")
                        as BaseDialogFragment?
                    if (fragment != null) {
                        fragment.arguments = Bundle().apply {
                            putInt("extra_source", 5)
                        }
                        fragment.show(top.supportFragmentManager)
                    }
                } else {
                    Router.createRequest(top, "/wallet")
                        .putInt("extra_tab", coinsType)
                        .navigate()
                }
            }
        }
    }

    /**
     * 设置充值活动配置
     */
    fun setRechargeActRebateConfig(config: RechargeActRebateConfig?) {
        // Also called by fetchSettings to store a fetched config.
        this.rechargeActRebateConfig = config
    }

    // Enqueues first, then tries to show; if a notice is already on screen the new one waits in
    // the queue.
    private fun handlePurchaseCoinNotify(notify: UserPurchaseCoinNotify) {
        launch {
            purchaseNoticeQueue.add(notify)
            showNextPurchaseNotice()
        }
    }

    // Only positive LuckyCoins charges count, and only a newer timestamp raises the flag. For
    // example, with lastUpdateTime 100, a charge at 150 stores 150 and sets the flag; a later
    // notice stamped 120 is ignored.
    private fun handleLuckyCoinsCharge(notify: UserChargeNotify) {
        if (notify.currencyType == Currency.LuckyCoins.value.toInt()) {
            if (notify.chargeAmount <= 0) {
                return
            }
            if (notify.chargeTs > WebLocalService.lastUpdateTime) {
                WebLocalService.lastUpdateTime = notify.chargeTs
                WebLocalService.needToShowLuckyDialog = "true"
            }
        }
    }

    // The flag is set before showing so that a notice arriving meanwhile queues instead of opening
    // a second view; an empty queue simply stops the chain.
    private fun showNextPurchaseNotice() {
        if (purchaseNoticeShowing) {
            return
        }
        val next = purchaseNoticeQueue.poll() ?: return
        purchaseNoticeShowing = true
        showPurchaseCoinNotice(next)
    }

    private fun showPurchaseCoinNotice(item: UserPurchaseCoinNotify) {
        launch(Dispatcher.main()) {
            // The removal callback is attached before the type check, and the view is added to the
            // window only when it is a PurchaseCoinFloatView.
            val floatView = floatViewFactory.createFloatView(PurchaseCoinNotify(2, item))
            floatView?.setOnSelfRemovedCallback {
                // Runs in the manager's scope to clear the showing flag and pull the next queued
                // notice.
                this@WalletManager.launch {
                    purchaseNoticeShowing = false
                    showNextPurchaseNotice()
                }
            }
            if (floatView != null && floatView is PurchaseCoinFloatView) {
                WindowManagerProxy.windowModeManager.addView(floatView)
            }
        }
    }

    // Ignores data for other users and skips currency types that Currency.fromValue does not
    // recognise. For example, a push with a coin value of 500 plus an unknown type stores coin 500
    // and notifies observers with just that entry; if nothing is recognised, no one is notified.
    private fun updateCurrencyBalances(data: GetUserCurrencyRes) {
        if (data.uid != ProfileModule.getMyUid()) return
        val changed = HashMap<Currency, Long>()
        data.currencyInfo.forEach { info ->
            val type = Currency.fromValue(info.currencyType) ?: return@forEach
            val value = info.currencyValue
            currencyBalances[type] = value
            changed[type] = value
        }
        if (changed.isNotEmpty()) {
            notifyCurrencyChanged(changed)
        }
    }

    // Single path for every balance request. It logs only when exactly the game-coin id is
    // requested, and on success it updates the cache and notifies observers before returning the
    // payload.
    private suspend fun getCurrency(currencyType: String): Result2<GetUserCurrencyRes> {
        val res = walletHttpService.getUserCurrency(currencyType)
        if (currencyType == "${Currency.GameCoins.value}") {
            Logger3.i("tag_wallet", "walletManager reqGameCoins: $res")
        }
        return when (res) {
            is Result2.Success -> {
                val data = res.data.data!!
                updateCurrencyBalances(data)
                Result2.Success(data)
            }
            is Result2.Failure -> res
        }
    }
}
