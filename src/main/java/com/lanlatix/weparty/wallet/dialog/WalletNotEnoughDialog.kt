package com.lanlatix.weparty.wallet.dialog

import android.widget.TextView
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.wallet.R

/**
 * The "/wallet/wallet_not_enough_dialog" route, written from its callers (the Cocos web games and
 * the couple proposal cards), which set "currency_type" (a [Currency] value) and show it: it tells
 * that this currency is short and its button opens the currency's recharge page, as the wallet's
 * own not-sufficient dialog does.
 */
class WalletNotEnoughDialog : BaseDialogFragment(R.layout.dialog_wallet_not_enough) {

    private val currency: Currency
        get() = Currency.fromValue(arguments?.getByte("currency_type") ?: Currency.Coin.value) ?: Currency.Coin

    override fun initViews() {
        super.initViews()
        val message = when (currency) {
            Currency.GameCoins -> R.string.common_game_coin_not_enough_dialog_msg
            Currency.Diamond -> R.string.wallet_diamond_not_enough_dialog_msg
            else -> R.string.common_gold_coin_not_enough_dialog_msg
        }
        requireView().findViewById<TextView>(R.id.tv_content).text = ResourceUtil.getString(message)
        requireView().findViewById<TextView>(R.id.tv_recharge).setOnClickListener {
            WalletModule.goWalletRecharge(currency)
            dismiss()
        }
    }
}
