/*
 * Calls the wallet manager's fetchOrders with versionCode and posts the inner payload to
 * goldTransferConfigLiveData on success; any other result is posted as a plain ServerError.
 */
package com.lanlatix.weparty.wallet.viewmodel

import app.common.data.Result2
import app.common.data.ServerError
import com.lanlatix.weparty.wallet.manager.getWalletManager

suspend fun WalletViewModel.getGoldTransferGameCoinsConfig(versionCode:Long){
    val result = getWalletManager().fetchOrders(versionCode)
    if(result is Result2.Success){
        postLiveData(goldTransferConfigLiveData,Result2.Success(result.data.data!!))
    }
    else{
        postLiveData(goldTransferConfigLiveData,Result2.Failure(ServerError()))
    }
}
