/*
 * Buys a product through the pay manager and handles the outcome. On success it shows a short
 * toast, refreshes the recharge list for the product's channel and reports a recharge event. On
 * failure it picks a toast by server code and reports the same event with that code. Both branches
 * end by posting the unchanged result to the caller's live data.
 */
package com.lanlatix.weparty.wallet.viewmodel

import android.app.Activity
import android.widget.Toast
import app.common.data.Result2 as DataResource
import app.log.Logger3
import com.lanlatix.weparty.module.wallet.data.PayChannel
import com.lanlatix.weparty.wallet.R
import com.lanlatix.weparty.wallet.pay.getPayManager
import viewmodel.ToastHelper

internal suspend fun WalletViewModel.buyProductFlow(activity: Activity, productInfo: app.recharge.ProductInfo, liveData: com.lanlatix.frame.mvvm.livedata.SingleLiveData<DataResource<Any>>) {
    when (val result = getPayManager().buyProduct(activity, productInfo)) {
        is DataResource.Success -> {
            ToastHelper.showToastResDuration(R.string.wallet_buy_success, Toast.LENGTH_SHORT)
            // The refresh runs only when the channel value maps to a PayChannel; an unmapped value
            // skips it, while the toast and report still happen.
            PayChannel.fromValue(productInfo.channel)?.let { getRechargeList(it) }
            // 充值成功埋点
            com.lanlatix.weparty.wallet.stat.PayStatEvent(com.lanlatix.frame.statistics.CommonEventValue.Action.BTN_CLICK).apply {
                // The success and failure events fill the same button, channel type, coin amount
                // and currency fields, so they line up per channel; only resultKey differs, and
                // codeKey is added on failure.
                btnKey.setValue(com.lanlatix.weparty.wallet.stat.PayStatEvent.Btn.RECHARGE)
                typeKey.setValue(com.lanlatix.weparty.wallet.stat.PayStatMapper.fromChannelValue(productInfo.channel))
                amountKey.setValue(productInfo.coin)
                currencyKey.setValue(productInfo.priceCurrencyCode)
                resultKey.setValue(com.lanlatix.frame.statistics.CommonEventValue.Result.SUCCESS)
            }.report()
            postLiveData(liveData, result)
        }
        is DataResource.Failure -> {
            val code = result.error.serverCode
            Logger3.i("tag_wallet", "onBuyFailed, resCode$code")
                // Codes 1008 and 1012 get the long toast duration, while 1007 and every other code
                // get the short one; for example, code 500 falls to else and shows the generic
                // buy-failure message.
                when (code) {
                    1007 -> {
                        ToastHelper.showToastResDuration(R.string.wallet_user_cancel, Toast.LENGTH_SHORT)
                    }
                    1008 -> {
                        ToastHelper.showToastResDuration(R.string.wallet_verify_fail, Toast.LENGTH_LONG)
                    }
                    1012 -> {
                        ToastHelper.showToastResDuration(R.string.wallet_pending_tip, Toast.LENGTH_LONG)
                    }
                    else -> {
                        ToastHelper.showToastResDuration(R.string.wallet_buy_fail, Toast.LENGTH_SHORT)
                    }
                }
            // 充值失败埋点
            com.lanlatix.weparty.wallet.stat.PayStatEvent(com.lanlatix.frame.statistics.CommonEventValue.Action.BTN_CLICK).apply {
                btnKey.setValue(com.lanlatix.weparty.wallet.stat.PayStatEvent.Btn.RECHARGE)
                typeKey.setValue(com.lanlatix.weparty.wallet.stat.PayStatMapper.fromChannelValue(productInfo.channel))
                amountKey.setValue(productInfo.coin)
                currencyKey.setValue(productInfo.priceCurrencyCode)
                resultKey.setValue(com.lanlatix.frame.statistics.CommonEventValue.Result.FAILED)
                codeKey.setValue(code)
            }.report()
            // The original Failure is posted, so observers still receive the error object with its
            // server code.
            postLiveData(liveData, result)
        }
    }
}
