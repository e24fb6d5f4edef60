/*
 * Implements IWalletService by handing most calls to walletManager (balance, fetching, reset,
 * currency selection) or payManager (purchase, release, activity results). The rest is handled
 * here: the wallet view model comes from a ViewModelProvider, the top-up dialog is built with
 * CommonDialog, the recharge code is kept in WalletLocalService, and float views are built from
 * the item data. No state lives in this class. Every state change happens inside those managers or
 * WalletLocalService.
 */
package com.lanlatix.weparty.wallet

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.badge.stats.StatsRepository
import app.common.data.Result2
import app.option.ItemData
import purchase.coin.PurchaseCoinNotify
import app.recharge.ProductInfo
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.wallet.IWalletService
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.wallet.datasource.local.WalletLocalService
import com.lanlatix.weparty.wallet.manager.walletManager
import com.lanlatix.weparty.wallet.pay.payManager
import com.lanlatix.weparty.wallet.view.floatview.PurchaseCoinFloatView
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModel
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModelFactory

internal class WalletServiceImpl : IWalletService {
    override fun getBalance(currency: Currency): Long {
        return walletManager.getBalance(currency)
    }

    override suspend fun queryBalance(currency: Currency): Result2<Long> {
        return walletManager.fetchBalance(currency)
    }

    override fun init() {
        walletManager.init()
    }

    override fun refreshWallet() {
        walletManager.fetchCurrency()
    }

    override fun clearWallet() {
        // Goes to payManager, while disposeWallet goes to walletManager.reset(); the two calls
        // reach different managers.
        payManager.release()
    }

    override fun disposeWallet() {
        walletManager.reset()
    }

    override fun getWalletView(owner: ViewModelStoreOwner): StatsRepository {
        val factory = WalletViewModelFactory()
        // ViewModelProvider gives back the WalletViewModel already held by this owner, if there is
        // one. Otherwise it builds one through the factory, so callers sharing an owner share one
        // instance.
        return ViewModelProvider(owner, factory).get(WalletViewModel::class.java)
    }

    override suspend fun purchaseProduct(
        activity: Activity,
        productInfo: ProductInfo,
        channel: String?
    ): Result2<Any> {
        return payManager.buyProduct(activity, productInfo, channel)
    }

    override fun showWalletNotSufficientDialog(
        activity: Activity,
        fragmentManager: FragmentManager,
        currency: Currency
    ) {
        // Only Coin and GameCoins have a message. Any other currency maps to an empty string, and
        // the check below then returns without showing a dialog.
        val dialogMsg = when (currency) {
            Currency.Coin -> ResourceUtil.getString(com.lanlatix.weparty.R.string.common_gold_coin_not_enough_dialog_msg)
            Currency.GameCoins -> ResourceUtil.getString(com.lanlatix.weparty.R.string.common_game_coin_not_enough_dialog_msg)
            else -> ""
        }
        if (dialogMsg.isEmpty()) return

        CommonDialog.Builder()
            .setMessage(dialogMsg)
            .setPositiveText(ResourceUtil.getString(R.string.wallet_recharge_btn_text))
                .setOnPositiveClick {
                    // The recharge button only selects the currency in walletManager through
                    // goWalletRecharge. This method opens nothing else.
                    goWalletRecharge(currency)
                }
                .setCancelable(true)
                .build()
                .show(fragmentManager)
    }

    override fun applyRechargeCode(code: String) {
        // Writes the same WalletLocalService field that getCurrencyLabel reads. The label is
        // therefore whatever code was applied last.
        WalletLocalService.lastPayChannelCountry = code
    }

    override fun getCurrencyLabel(): String {
        return WalletLocalService.lastPayChannelCountry
    }

    override fun goWalletRecharge(currency: Currency) {
        walletManager.selectCurrency(currency)
    }

    override fun getFloatView(data: ItemData): BaseFloatView {
        // This is an unchecked cast. Any ItemData that is not a PurchaseCoinNotify throws
        // ClassCastException here.
        return PurchaseCoinFloatView(purchaseCoinFloatData = data as PurchaseCoinNotify)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passes the host's activity result to payManager unchanged.
        payManager.onActivityResult(requestCode, resultCode, data)
    }
}
