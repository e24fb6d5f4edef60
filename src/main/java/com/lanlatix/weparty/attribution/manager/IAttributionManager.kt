/*
 * Declares the attribution manager contract, extending IFrame<Any> under the alias
 * ActivityLifecycleListener, so any implementation must also meet that interface.
 */
package com.lanlatix.weparty.attribution.manager

import app.recharge.ProductInfo
import app.recharge.ReportOrderInfo
import com.lanlatix.frame.frame.IFrame as ActivityLifecycleListener

interface IAttributionManager : ActivityLifecycleListener<Any> {

    /**
     * Suspends until an id is available; null is an allowed result.
     */
    suspend fun queryAttributionId(): String?

    fun initialize()
    fun stop()

    fun clearSession()

    fun reportPurchase(productInfo: ProductInfo, orderId: String, thirdPartyOrderId: String)
    fun reportLaunch()
    fun setToken(token: String)
    fun isAttributed(): Boolean
    fun reportOrder(orderInfo: ReportOrderInfo)
    fun reportEvent(name: String, params: Map<String, Any>?)
    fun start()
}
