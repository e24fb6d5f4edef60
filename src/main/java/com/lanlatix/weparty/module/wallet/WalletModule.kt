/*
 * Exposes wallet operations through the single WalletModule object, which implements
 * IWalletService by forwarding every call to impl from BaseDynamicModule. The base's constructor
 * receives the IWalletService class, and featureName reports "wallet". emptyService builds an
 * implementation whose methods do nothing or return neutral values: a zero balance, an empty label
 * and null views. Its two suspending calls return Failure(AABModuleNotInitError).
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
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.wallet.data.Currency

/**
 * Each forwarding method reads the impl property on every call, so whichever implementation the
 * base exposes at that moment handles the call.
 */
object WalletModule : BaseDynamicModule<IWalletService>(IWalletService::class), IWalletService {
    override fun disposeWallet() {
        impl.disposeWallet()
    }

    override fun getBalance(currency: Currency): Long {
        return impl.getBalance(currency)
    }

    override suspend fun queryBalance(currency: Currency): Result2<Long> {
        return impl.queryBalance(currency)
    }

    override fun init() {
        impl.init()
    }

    override fun refreshWallet() {
        impl.refreshWallet()
    }

    override fun clearWallet() {
        impl.clearWallet()
    }

    override fun getWalletView(owner: ViewModelStoreOwner): StatsRepository? {
        return impl.getWalletView(owner)
    }

    override suspend fun purchaseProduct(
        activity: Activity,
        product: ProductInfo,
        payload: String?
    ): Result2<*> {
        return impl.purchaseProduct(activity, product, payload)
    }

    /**
     * No currency default appears here because Kotlin forbids defaults on overrides; the Coin
     * default still comes from IWalletService.
     */
    override fun showWalletNotSufficientDialog(
        activity: Activity,
        fragmentManager: FragmentManager,
        currency: Currency
    ) {
        impl.showWalletNotSufficientDialog(activity, fragmentManager, currency)
    }

    override fun applyRechargeCode(code: String) {
        impl.applyRechargeCode(code)
    }

    override fun getCurrencyLabel(): String {
        return impl.getCurrencyLabel()
    }

    override fun goWalletRecharge(currency: Currency) {
        impl.goWalletRecharge(currency)
    }

    override fun getFloatView(data: ItemData): BaseFloatView? {
        return impl.getFloatView(data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        impl.onActivityResult(requestCode, resultCode, data)
    }

    override val featureName: String get() {
        return "wallet"
    }

    /**
     * Each call creates a new anonymous object, and its own impl is null.
     */
    override fun emptyService(): IWalletService {
        return object : IWalletService {
            override fun disposeWallet() {}

            override val impl: IWalletService?
                get() = null

            override fun getBalance(currency: Currency): Long {
                // A zero here looks the same as a real empty wallet, so getBalance alone cannot
                // tell callers whether an implementation is behind the module.
                return 0
            }

            override suspend fun queryBalance(currency: Currency): Result2<Long> {
                // Callers of queryBalance can branch on the Failure's AABModuleNotInitError type
                // rather than on a balance value.
                return Result2.Failure(AABModuleNotInitError())
            }

            override fun init() {}

            override fun refreshWallet() {}

            override fun clearWallet() {}

            override fun getWalletView(owner: ViewModelStoreOwner): StatsRepository? {
                return null
            }

            override suspend fun purchaseProduct(
                activity: Activity,
                product: ProductInfo,
                payload: String?
            ): Result2<*> {
                // Purchases fail the same way, and the activity, product and payload are ignored.
                return Result2.Failure(AABModuleNotInitError())
            }

            override fun showWalletNotSufficientDialog(
                activity: Activity,
                fragmentManager: FragmentManager,
                currency: Currency
            ) {
            }

            override fun applyRechargeCode(code: String) {
            }

            override fun getCurrencyLabel(): String {
                return ""
            }

            override fun goWalletRecharge(currency: Currency) {}

            override fun getFloatView(data: ItemData): BaseFloatView? {
                return null
            }

            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

            }
        }
    }

    /** The signed-out user's state goes (LoginManager's logout). */
    fun onLogout() = clearWallet()
}
