/*
 * Loads the recharge products for a pay channel and posts the coin products to the model's
 * lucky-coins LiveData, each flagged as the best reward or not, or posts the query failure
 * unchanged; any other result state posts nothing.
 */
package com.lanlatix.weparty.wallet.viewmodel

import com.lanlatix.weparty.module.wallet.data.PayChannel
import com.lanlatix.weparty.module.wallet.data.ProductType
import com.lanlatix.weparty.wallet.pay.getPayManager
import app.common.stub.RechargeProductItem
import app.common.data.Result2 as DataResource

internal suspend fun loadRechargeList(channel: PayChannel, model: WalletViewModel) {
    val productListResult = getPayManager().queryProducts(channel)
    when(productListResult) {
        is DataResource.Failure -> {
            with(model) { model.luckyCoinsListLiveData.postLiveData(productListResult) }
        }
        is DataResource.Success -> {
            val coinList = productListResult.data.filter {
                it.productType == ProductType.Coin.type
            }
            // A missing or unparseable rewardRate counts as 0.0, so for rates "5", "10" and null
            // the "10" product wins; an empty coin list gives null here, and an empty list is
            // posted.
            val initialValue = coinList.maxByOrNull {
                it.attrs?.rewardRate?.toDoubleOrNull() ?: 0.0
            }
            coinList.map {
                RechargeProductItem(
                    it,
                    it.attrs?.rewardRate == initialValue?.attrs?.rewardRate
                )
            }.also {
                with(model) { model.luckyCoinsListLiveData.postLiveData(DataResource.Success(it)) }
            }
        }
        else -> {}
    }
}
