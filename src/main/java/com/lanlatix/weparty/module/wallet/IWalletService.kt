/*
 * Defines the wallet contract shared by WalletModule and the implementation it forwards to. It
 * covers per-Currency balances, read locally with getBalance and refreshed with the suspending
 * queryBalance, plus purchase and recharge entry points, wallet UI pieces, and init, refresh,
 * clear and dispose calls. Suspending methods hand back Result2 values.
 */
package com.lanlatix.weparty.module.wallet

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import app.badge.stats.StatsRepository
import app.common.data.Result2
import app.option.ItemData
import app.recharge.ProductInfo
import com.lanlatix.frame.aab.ChainedService
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.wallet.data.Currency

interface IWalletService : ChainedService<IWalletService> {

    fun disposeWallet()

    /**
     * 获取本地缓存到的余额
     *
     * @param currency 货币 如：钻石或金币
     */
    fun getBalance(currency: Currency): Long

    /**
     * 刷新余额
     *
     * @param currency 货币 如：钻石或金币
     */
    suspend fun queryBalance(currency: Currency): Result2<Long>

    fun init()

    fun refreshWallet()

    fun clearWallet()

    fun getWalletView(owner: ViewModelStoreOwner): StatsRepository?

    suspend fun purchaseProduct(
        activity: Activity,
        product: ProductInfo,
        payload: String?
    ): Result2<*>

    /**
     * Callers that omit currency get Coin. Kotlin overrides cannot restate defaults, so this
     * default also applies when the method is called on WalletModule.
     */
    fun showWalletNotSufficientDialog(
        activity: Activity,
        fragmentManager: FragmentManager,
        currency: Currency = Currency.Coin
    )

    fun applyRechargeCode(code: String)

    fun getCurrencyLabel(): String

    fun goWalletRecharge(currency: Currency = Currency.Coin)

    fun getFloatView(data: ItemData): BaseFloatView?

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
