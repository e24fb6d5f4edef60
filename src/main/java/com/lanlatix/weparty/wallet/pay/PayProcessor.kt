package com.lanlatix.weparty.wallet.pay

import android.app.Activity
import android.content.Intent
import app.common.data.Result2
import app.recharge.ChannelPayInfo
import app.recharge.PurchaseInfo
import purchase.google.PurchaseResult

/**
 * 支付处理器
 */
internal interface PayProcessor {

    /**
     * 获取支付信息
     */
    suspend fun fetchPayInfo(): Result2<Any>

    /**
     * 获取商品详情
     */
    suspend fun queryProductDetails(productIds: List<String>): Result2<List<ChannelPayInfo>>

    /**
     * 查询渠道商品列表
     */
    suspend fun queryChannelProducts(channel: String): Result2<Any>

    /**
     * 发起支付
     */
    suspend fun startPayment(activity: Activity, payInfo: ChannelPayInfo): PurchaseResult

    /**
     * 查询订单支付状态
     */
    suspend fun queryOrderStatus(): Result2<PurchaseInfo>

    /**
     * 处理onActivityResult
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
