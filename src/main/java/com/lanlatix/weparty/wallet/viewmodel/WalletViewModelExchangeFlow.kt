/*
 * Fetches a transaction's status by id and posts true to rechargeFlagLiveData on any success,
 * whatever status comes back, while a failure posts its error converted by toDiamondExchangeError.
 */
package com.lanlatix.weparty.wallet.viewmodel

import app.common.data.Result2 as DataResource
import app.recharge.toDiamondExchangeError
import com.lanlatix.weparty.wallet.manager.getWalletManager

internal suspend fun WalletViewModel.exchangeFlow(id: Long) {
    when (val result = getWalletManager().fetchTransactionStatus(id)) {
        is DataResource.Success -> {
            postLiveData(rechargeFlagLiveData, DataResource.Success(true))
        }
        is DataResource.Failure -> {
            postLiveData(rechargeFlagLiveData, DataResource.Failure(result.error.toDiamondExchangeError()))
        }
    }
}
