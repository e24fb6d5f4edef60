/*
 * Fetches an order's detail by id and turns the outcome into a flag on rechargeAllowedLiveData:
 * any success posts true and discards the detail, and a failure posts its error converted by
 * toDiamondExchangeError.
 */
package com.lanlatix.weparty.wallet.viewmodel

import app.common.data.Result2 as DataResource
import app.recharge.toDiamondExchangeError
import com.lanlatix.weparty.wallet.manager.getWalletManager

internal suspend fun WalletViewModel.coinExchangeFlow(id: Long) {
    when (val result = getWalletManager().getOrderDetail(id)) {
        is DataResource.Success -> {
            postLiveData(rechargeAllowedLiveData, DataResource.Success(true))
        }
        is DataResource.Failure -> {
            postLiveData(rechargeAllowedLiveData, DataResource.Failure(result.error.toDiamondExchangeError()))
        }
    }
}
