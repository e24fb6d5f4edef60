/*
 * Loads wallet data (balances, spending, recharge and diamond records, recharge options, banners,
 * payment status) and hands it to the UI as LiveData. Each request runs in the view model's
 * coroutine scope and posts its outcome with postResult. Most results go into shared holders, but
 * a few calls return a new SingleLiveData each time. The instance subscribes to walletManager when
 * created and unsubscribes in onCleared. While subscribed, updateBalances writes coin, diamond and
 * game-coin balances into their LiveData; the fetchBalance calls here rely on that path and post
 * nothing themselves.
 */
package com.lanlatix.weparty.wallet.viewmodel

import activity.getDataOrNull
import activity.isSuccess
import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.badge.stats.StatsRepository
import app.common.data.Result2 as DataResource
import app.common.data.ServerError
import app.common.stub.RechargeProductItem
import app.recharge.GetUserCurrencyRes
import app.recharge.GoldDiamondConfigInfo
import app.recharge.GoldGameCoinsConfigInfo
import app.recharge.PayerMaxOrderStatus
import app.recharge.ProductInfo
import app.recharge.UserChargeNotify
import app.recharge.UserCoinConsumeRecordInfo
import app.recharge.UserCurrencyRecordInfo
import app.recharge.UserDiamondRecordInfo
import app.recharge.UserRechargeRecordInfo
import app.wallet.listener.WalletBalanceObserver
import app.country.CountryCodes
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.operation.banner.data.BannerInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.module.wallet.data.PayChannel
import com.lanlatix.weparty.wallet.manager.walletManager
import com.lanlatix.weparty.wallet.pay.payManager
import com.lanlatix.weparty.webview.datasource.local.WebLocalService
import kotlinx.coroutines.launch
import com.lanlatix.weparty.wallet.viewmodel.getGoldTransferGameCoinsConfig as goldTransferGameCoinsConfigFlow
import com.lanlatix.weparty.wallet.viewmodel.getLuckyCoinsList as luckyCoinsListFlow

/**
 * Implements StatsRepository by mapping its upload and download members onto the game-coin and
 * coin balances.
 */
class WalletViewModel : BaseViewModel(), StatsRepository, WalletBalanceObserver {

    private val walletBanners = MutablePendingLiveData<DataResource<List<BannerInfo>>>()
    private val coinConsumeRecords = MutableLiveData<DataResource<List<UserCoinConsumeRecordInfo>>>()
    /**
     * Each entry pairs a diamond record with the sender's profile and the gift's icon URL; either
     * of the last two may be null.
     */
    private val diamondRecords = MutableLiveData<DataResource<List<Triple<UserDiamondRecordInfo?, UserInfo?, String?>>>>()
    private val diamondCount = MutableLiveData<DataResource<Long>>()
    /**
     * Exposed as getUploadSize and written from updateBalances on a GameCoins change.
     */
    private val gameCoinsCount = MutableLiveData<DataResource<Long?>>()
    private val rechargeItems = MutableLiveData<DataResource<List<GoldDiamondConfigInfo>>>()
    private val rechargeAllowed = MutableLiveData<DataResource<Boolean>>()
    private val thirdPayOpen = MutableLiveData<DataResource<Boolean>>()
    private val rechargeRecords = MutableLiveData<DataResource<List<UserRechargeRecordInfo>>>()
    /**
     * Exposed as getDownloadSize and written from updateBalances on a Coin change.
     */
    private val coinCount = MutableLiveData<DataResource<Long?>>()
    private val rechargeFlag = MutableLiveData<DataResource<Boolean>>()
    private val gameCoinsRecords = MutableLiveData<DataResource<List<UserCurrencyRecordInfo>>>()
    private val luckyCoinsList = MutableLiveData<DataResource<List<RechargeProductItem>>>()
    /**
     * A bare Boolean with no success or failure wrapper, set to true only by
     * enableLuckyCoinsEntrance.
     */
    private val luckyCoinsEntrance = MutableLiveData<Boolean>()
    private val gameCoinsList = MutableLiveData<DataResource<List<UserCurrencyRecordInfo>>>()
    private val goldTransferConfigs = MutablePendingLiveData<DataResource<List<GoldGameCoinsConfigInfo>>>()
    private val luckyCoinsConfig = MutableLiveData<DataResource<GetUserCurrencyRes>>()
    /**
     * Registering here means updateBalances can fire as soon as the instance exists. onCleared
     * removes the listener again.
     */
    init {
        walletManager.addListener(this)
    }

    val walletBannerLiveData: PendingLiveData<DataResource<List<BannerInfo>>>
        get() = walletBanners

    fun getWalletBanner() {
        getOrCreateScope().launch {
            val res = walletManager.fetchBanners()
            // Whatever fetchBanners returns is posted unchanged, failures included.
            postResult(walletBannerLiveData, res)
        }
    }

    val coinConsumeRecordLiveData: LiveData<DataResource<List<UserCoinConsumeRecordInfo>>>
        get() = coinConsumeRecords

    fun getCoinConsumeRecordList() {
        getOrCreateScope().launch {
            val res = walletManager.fetchConsumptionHistory()
            if (res is DataResource.Success) {
                // Only the inner list is passed on. Any non-success result becomes a generic
                // ServerError, so the original error detail is lost.
                postResult(coinConsumeRecordLiveData, DataResource.Success(res.data.data!!))
            } else {
                postResult(coinConsumeRecordLiveData, DataResource.Failure(ServerError()))
            }
        }
    }

    val luckyCoinsConfigLiveData: LiveData<DataResource<GetUserCurrencyRes>>
        get() = luckyCoinsConfig
    fun getConfigRechargeActUrl(){
        getOrCreateScope().launch {
            // The work is done by configRechargeActUrlFlow; nothing is posted from this method.
            configRechargeActUrlFlow()
        }
    }

    fun checkThirdPayOpen() {
        getOrCreateScope().launch {
            val myInfo = ProfileModule.getCurrentUserInfo()
            // A null or empty profile country, or no profile at all, falls back to
            // CountryCodes.getCountryCode().
            val country = myInfo?.country.takeUnless { it.isNullOrEmpty() } ?: CountryCodes.getCountryCode()
            val res = walletManager.verifyPayPassword(AppContextHolder.versionCode, country)
            // The verifyPayPassword result is what thirdPayOpenLiveData reports.
            postResult(thirdPayOpenLiveData, res)
        }
    }

    val luckyCoinsEntranceLiveData: LiveData<Boolean>
        get() = luckyCoinsEntrance

    fun enableLuckyCoinsEntrance() {
        postResult(luckyCoinsEntranceLiveData, true)
    }

    /**
     * Each call gets its own SingleLiveData, so one order's status can't reach a caller that asked
     * about another order. Callers must observe the returned object.
     */
    fun queryPayerMaxOrder(orderId: String): LiveData<DataResource<PayerMaxOrderStatus>> {
        return SingleLiveData<DataResource<PayerMaxOrderStatus>>().apply {
            getOrCreateScope().launch {
                val res = walletManager.fetchGuide(orderId)
                postResult(this@apply, res)
            }
        }
    }

    fun setupPayChannel(channel: PayChannel): LiveData<DataResource<Any>> {
        return SingleLiveData<DataResource<Any>>().apply {
            getOrCreateScope().launch {
                val setupResult = payManager.queryPayStatus(channel)
                postResult(this@apply, setupResult)
            }
        }
    }

    /**
     * The Activity is passed straight to payManager.buyProduct. The result arrives only on the
     * LiveData returned by this call.
     */
    fun buyProduct(activity: Activity, productInfo: ProductInfo): LiveData<DataResource<Any>> {
        return SingleLiveData<DataResource<Any>>().apply {
            getOrCreateScope().launch {
                val res = payManager.buyProduct(activity, productInfo)
                postResult(this@apply, res)
            }
        }
    }

    fun getDiamondRecordList() {
        getOrCreateScope().launch {
            // This is the diamond record list that the rest of the method enriches with gift icons
            // and sender profiles.
            val recordRes = walletManager.fetchRechargeOptions()
            if (recordRes is DataResource.Success) {
                // Sets remove duplicate ids, and ids of zero or below are skipped. For example,
                // three records from sender 7 lead to a single profile lookup.
                val uids = mutableSetOf<Long>()
                val gifts = mutableSetOf<Long>()
                recordRes.data.data?.forEach {
                    if (it.giftId > 0) gifts.add(it.giftId.toLong())
                    if (it.sender > 0) uids.add(it.sender)
                }
                var usersMap = hashMapOf<Long, UserInfo>()
                var giftInfoMap = hashMapOf<Long, GiftInfo>()
                if (gifts.isNotEmpty()) {
                    // If the gift lookup fails, giftInfoMap stays empty and icons come out null.
                    // The record list itself is still posted.
                    val giftInfos = GiftModule.getGiftInfoList(gifts)
                    if (giftInfos is DataResource.Success) {
                        giftInfos.data.forEach {
                            giftInfoMap[it.id.toLong()] = it
                        }
                    }
                }
                if (uids.isNotEmpty()) {
                    val usersRes = ProfileModule.fetchUserInfoMap(
                        uids,
                        true,
                        setOf(UserAttr.Basic)
                    )
                    if (usersRes is DataResource.Success) {
                        // A failed profile fetch leaves usersMap empty, so senders come out null
                        // instead of failing the list.
                        usersMap = usersRes.data as HashMap<Long, UserInfo>
                    }
                }
                val res = mutableListOf<Triple<UserDiamondRecordInfo?, UserInfo?, String?>>()
                recordRes.data.data?.forEach {
                    // Every record is kept in its original order even when a lookup misses. A
                    // record with giftId 0 was never looked up, so its icon is null.
                    res.add(Triple(it, usersMap[it.sender], giftInfoMap[it.giftId.toLong()]?.iconUrl))
                }
                postResult(diamondRecordLiveData, DataResource.Success(res))
            } else {
                // Only a failed record fetch turns the whole result into a failure.
                postResult(diamondRecordLiveData, DataResource.Failure(ServerError()))
            }
        }
    }

    fun getDiamondTransferGoldConfig(toUid: Long) {
        getOrCreateScope().launch {
            diamondTransferGoldConfigFlow(toUid)
        }
    }

    fun getGoldTransferGameCoinsConfig(toUid: Long) {
        getOrCreateScope().launch {
            goldTransferGameCoinsConfigFlow(toUid)
        }
    }

    fun coinExchange(value: Long) {
        getOrCreateScope().launch {
            coinExchangeFlow(value)
        }
    }

    fun exchange(value: Long) {
        getOrCreateScope().launch {
            exchangeFlow(value)
        }
    }

    val diamondRecordLiveData: LiveData<DataResource<List<Triple<UserDiamondRecordInfo?, UserInfo?, String?>>>>
        get() = diamondRecords

    val diamondLiveData: LiveData<DataResource<Long>>
        get() = diamondCount

    fun getMyDiamondCount() {
        getOrCreateScope().launch {
            // The return value is ignored. diamondLiveData is written only by updateBalances.
            walletManager.fetchBalance(Currency.Diamond)
        }
    }

    fun getRechargeList(channel: PayChannel) {
        getOrCreateScope().launch {
            // Passes the view model itself to loadRechargeList.
            loadRechargeList(channel, this@WalletViewModel)
        }
    }

    val rechargeAllowedLiveData: LiveData<DataResource<Boolean>>
        get() = rechargeAllowed

    val rechargeRecordLiveData: LiveData<DataResource<List<UserRechargeRecordInfo>>>
        get() = rechargeRecords

    fun getRechargeRecordList() {
        getOrCreateScope().launch {
            val res = walletManager.fetchIncomeHistory()
            if (res is DataResource.Success) {
                postResult(rechargeRecordLiveData, DataResource.Success(res.data.data!!))
            } else {
                postResult(rechargeRecordLiveData, DataResource.Failure(ServerError()))
            }
        }
    }

    val thirdPayOpenLiveData: LiveData<DataResource<Boolean>>
        get() = thirdPayOpen

    val rechargeFlagLiveData: LiveData<DataResource<Boolean>>
        get() = rechargeFlag

    val rechargeListLiveData: LiveData<DataResource<List<GoldDiamondConfigInfo>>>
        get() = rechargeItems

    /**
     * StatsRepository's upload size is the game-coin balance.
     */
    override fun getUploadSize(): LiveData<DataResource<Long?>> = gameCoinsCount

    /**
     * StatsRepository's download size is the coin balance.
     */
    override fun getDownloadSize(): LiveData<DataResource<Long?>> = coinCount

    override fun getStatItems(): LiveData<DataResource<List<UserChargeNotify>?>> {
        return SingleLiveData<DataResource<List<UserChargeNotify>?>>().apply {
            getOrCreateScope().launch {
                // A missing profile gives uid 0, which is treated the same as not being logged in.
                val myUid = ProfileModule.getCurrentUserInfo()?.uid ?: 0L
                if (myUid <= 0L) {
                    postResult(this@apply, DataResource.Failure(ServerError("User not logged in")))
                    return@launch
                }
                val balance = WalletModule.queryBalance(Currency.LuckyCoins)
                // No lucky coins left: nothing to notify about
                if (balance.isSuccess && (balance as DataResource.Success<Long>).data <= 0L) {
                    WebLocalService.needToShowLuckyDialog = "false"
                    return@launch
                }
                // Asks about the lucky-coins currency only, by its numeric id.
                val currencies = listOf(Currency.LuckyCoins.value.toInt())
                val res = walletManager.fetchPricesByIds(currencies, myUid)
                // A null response and a non-success response are both reported as a plain
                // ServerError.
                if (res == null || !res.isSuccess) {
                    postResult(this@apply, DataResource.Failure(ServerError()))
                    return@launch
                }
                // Null data ends the coroutine with nothing posted.
                val data = res.getDataOrNull() ?: return@launch
                data.forEach {
                    // Every notify passes through handleChargeNotify first, so WebLocalService is
                    // updated before observers see the list.
                    handleChargeNotify(it)
                }
                postResult(this@apply, DataResource.Success(data))
            }
        }
    }

    // Marks the lucky coins dialog to be shown for a lucky coins charge newer than the last one seen
    fun handleChargeNotify(data: UserChargeNotify) {
        // The charge must be in lucky coins, have a positive amount and be strictly newer than
        // lastUpdateTime. For example, with lastUpdateTime at 100, a charge with chargeTs 150
        // moves it to 150 and sets the flag. The same notify arriving again is then skipped, since
        // 150 is not greater than 150.
        if (data.currencyType == Currency.LuckyCoins.value.toInt() && data.chargeAmount > 0L && data.chargeTs  > WebLocalService.lastUpdateTime){
            WebLocalService.lastUpdateTime = data.chargeTs
            WebLocalService.needToShowLuckyDialog = "true"
        }
    }

    fun getGameCoinsRecordList() {
        getOrCreateScope().launch {
            val res = walletManager.fetchProducts()
            if (res is DataResource.Success) {
                val giftOptionList = res.data.data
                // A successful call with no list is reported as CommonDataNullError, which keeps
                // it apart from the ServerError used for failed calls.
                if (giftOptionList == null) {
                    postResult(gameCoinsRecordLiveData, DataResource.Failure(CommonDataNullError()))
                } else {
                    postResult(gameCoinsRecordLiveData, DataResource.Success(giftOptionList))
                }
            } else {
                postResult(gameCoinsRecordLiveData, DataResource.Failure(ServerError()))
            }
        }
    }

    val gameCoinsRecordLiveData: LiveData<DataResource<List<UserCurrencyRecordInfo>>>
        get() = gameCoinsRecords

    val gameCoinsListLiveData: LiveData<DataResource<List<UserCurrencyRecordInfo>>>
        get() = gameCoinsList

    val luckyCoinsListLiveData: LiveData<DataResource<List<RechargeProductItem>>>
        get() = luckyCoinsList

    val goldTransferConfigLiveData: LiveData<DataResource<List<GoldGameCoinsConfigInfo>>>
        get() = goldTransferConfigs

    fun getLuckyCoinsList(myGameId: Int,diamondGoldCount:Int) {
        getOrCreateScope().launch {
            luckyCoinsListFlow(myGameId, diamondGoldCount)
        }
    }

    override fun clearUpload() {
        getOrCreateScope().launch {
            // Refreshes the game-coin balance. The value reaches getUploadSize through
            // updateBalances, not from here.
            walletManager.fetchBalance(Currency.GameCoins)
        }
    }

    override fun clearDownload() {
        getOrCreateScope().launch {
            // Refreshes the coin balance. The value reaches getDownloadSize through
            // updateBalances.
            walletManager.fetchBalance(Currency.Coin)
        }
    }

    fun showLuckyCoinsEntrance(): LiveData<Boolean> {
        return SingleLiveData<Boolean>().apply {
            getOrCreateScope().launch {
                // Only the lucky-coin support switch is requested.
                val configs = GameModule.isGameShow(listOf(DecorType.CONFIG_ENABLE_LUCKY_COIN_SUPPORT))
                val config = configs[DecorType.CONFIG_ENABLE_LUCKY_COIN_SUPPORT]
                // A missing config entry counts as not shown.
                postResult(this@apply, config != null && config.show)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters so walletManager stops calling updateBalances on a cleared view model.
        walletManager.removeListener(this)
    }


    /**
     * Each changed currency goes to its own LiveData, and any other currency is ignored. For
     * example, the map {Diamond to 30, LuckyCoins to 5} posts Success(30) to diamondLiveData and
     * drops the 5.
     */
    override fun updateBalances(changed: Map<Currency, Long>) {
        changed.forEach { (key, value) ->
            when(key) {
                Currency.Coin -> postResult(getDownloadSize(), DataResource.Success(value))
                Currency.Diamond -> postResult(diamondLiveData, DataResource.Success(value))
                Currency.GameCoins -> postResult(getUploadSize(), DataResource.Success(value))
                else -> {}
            }
        }
    }
}
