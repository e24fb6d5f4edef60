package com.lanlatix.weparty.wallet.pay

import android.app.Activity
import android.content.Intent
import app.common.data.Result2
import app.recharge.ProductInfo
import com.lanlatix.weparty.module.wallet.data.PayChannel

/**
 * 支付
 */
interface PayManager2 {

    /**
     * 查询商品列表
     */
    suspend fun queryProducts(payChannel: PayChannel): Result2<List<ProductInfo>>

    /**
     * 发起支付
     */
    suspend fun buyProduct(activity: Activity, product: ProductInfo, extraParams: String? = null): Result2<Any>

    /**
     * 查询支付状态
     */
    suspend fun queryPayStatus(payChannel: PayChannel): Result2<Any>

    /**
     * 处理onActivityResult
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * 释放支付
     */
    fun release()
}
