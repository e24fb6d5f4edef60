/*
 * Asks the wallet manager for the Diamond balance and ignores any returned value.
 */
package com.lanlatix.weparty.wallet.viewmodel

import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.wallet.manager.getWalletManager

suspend fun WalletViewModel.getMyDiamondCount(){
    getWalletManager().fetchBalance(Currency.Diamond)
}
