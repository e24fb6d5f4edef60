/*
 * Declares the wallet service contract that screens and view models call through, mixing plain
 * getters and setup calls with suspend network fetches. It extends the frame manager type
 * parameterised by WalletBalanceObserver, so balance observers are typed through it. Most fetches
 * return Result2, and many wrap an ApiResponse around the server payload. fetchSettings returns a
 * nullable config with no Result2 wrapper, and fetchPricesByIds can return null in place of a
 * Result2. getBalance, getCachedConfig, init, reset and selectCurrency do not suspend, so callers
 * can use them outside a coroutine.
 */
package com.lanlatix.weparty.wallet.manager

import com.lanlatix.frame.frame.IFrame as FrameManager
import com.lanlatix.weparty.module.operation.banner.data.BannerInfo
import com.lanlatix.weparty.module.wallet.data.Currency
import app.common.data.Result2
import app.common.net.ApiResponse
import app.recharge.GetUserCurrencyRes
import app.recharge.GoldDiamondConfigInfo
import app.recharge.GoldGameCoinsConfigInfo
import app.recharge.PayerMaxOrderStatus
import app.recharge.RechargeActRebateConfig
import app.recharge.UserChargeNotify
import app.recharge.UserCoinConsumeRecordInfo
import app.recharge.UserCurrencyRecordInfo
import app.recharge.UserDiamondRecordInfo
import app.recharge.UserRechargeRecordInfo
import app.wallet.listener.WalletBalanceObserver

interface WalletManager2 : FrameManager<WalletBalanceObserver> {
    fun getBalance(currency: Currency): Long

    /**
     * This is the suspending counterpart of getBalance, and the Long comes wrapped in Result2, so
     * callers have to handle the failure case.
     */
    suspend fun fetchBalance(currency: Currency): Result2<Long>

    suspend fun getOrderDetail(orderId: Long): Result2<ApiResponse<Any>>

    suspend fun fetchGuide(guideType: String): Result2<PayerMaxOrderStatus>

    suspend fun fetchRechargeOptions(): Result2<ApiResponse<List<UserDiamondRecordInfo>>>

    fun init()

    /** Refreshes the coin and diamond balances; observers hear of the new values. */
    fun fetchCurrency()

    suspend fun fetchProducts(): Result2<ApiResponse<List<UserCurrencyRecordInfo>>>

    fun reset()

    suspend fun fetchTransactionStatus(orderId: Long): Result2<ApiResponse<Any>>

    suspend fun fetchConsumptionHistory(): Result2<ApiResponse<List<UserCoinConsumeRecordInfo>>>

    suspend fun fetchIncomeHistory(): Result2<ApiResponse<List<UserRechargeRecordInfo>>>

    suspend fun fetchWalletInfo(): Result2<GetUserCurrencyRes>

    fun selectCurrency(currency: Currency)

    suspend fun fetchSettings(): RechargeActRebateConfig?

    suspend fun fetchBanners(): Result2<List<BannerInfo>>

    /**
     * The interface fixes no range for page or pageSize, so the base index and the limits are up
     * to the implementation.
     */
    suspend fun fetchProductsPage(
        page: Int,
        pageSize: Int
    ): Result2<ApiResponse<List<UserCurrencyRecordInfo>>>

    suspend fun fetchOrders(userId: Long): Result2<ApiResponse<List<GoldGameCoinsConfigInfo>>>

    /**
     * This is the non-suspending counterpart of fetchSettings, and it may also return null.
     */
    fun getCachedConfig(): RechargeActRebateConfig?

    suspend fun fetchWithdrawRecords(userId: Long): Result2<ApiResponse<List<GoldDiamondConfigInfo>>>

    /**
     * The result is nullable on top of Result2, so callers check for null before looking at
     * success or failure.
     */
    suspend fun fetchPricesByIds(ids: List<Int>, isNew: Long): Result2<List<UserChargeNotify>>?

    suspend fun verifyPayPassword(type: Int, payPwd: String): Result2<Boolean>
}
