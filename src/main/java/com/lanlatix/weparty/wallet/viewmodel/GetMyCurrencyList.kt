/*
 * Fetches wallet info and posts whatever it returns, unchanged, to luckyCoinsConfigLiveData.
 */
package com.lanlatix.weparty.wallet.viewmodel

import com.lanlatix.weparty.wallet.manager.getWalletManager

suspend fun WalletViewModel.getMyCurrencyList(){
    postLiveData(luckyCoinsConfigLiveData,getWalletManager().fetchWalletInfo())
}
