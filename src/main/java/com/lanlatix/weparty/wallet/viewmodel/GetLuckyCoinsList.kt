/*
 * Fetches one products page for currentType and limit and posts it to gameCoinsListLiveData,
 * unwrapping the payload on success.
 */
package com.lanlatix.weparty.wallet.viewmodel

import app.common.data.Result2
import com.lanlatix.weparty.wallet.manager.getWalletManager

suspend fun WalletViewModel.getLuckyCoinsList(currentType: Int, limit: Int){
    val result = getWalletManager().fetchProductsPage(currentType, limit)
    if(result is Result2.Success){
        postLiveData(gameCoinsListLiveData,Result2.Success(result.data.data!!))
    }
    else if(result is Result2.Failure){
        postLiveData(gameCoinsListLiveData,result)
    }
}
