/*
 * Attribution contract chained via ChainedService: a suspending id fetch, lifecycle calls, event,
 * purchase and order reports, cache clearing, a push token setter and an enabled flag.
 */
package com.lanlatix.weparty.module.attribution

import app.recharge.ProductInfo
import app.recharge.ReportOrderInfo
import com.lanlatix.frame.aab.ChainedService

interface IAttributionService : ChainedService<IAttributionService> {

    suspend fun fetchAttributionId(): String

    fun initialize()
    fun reportEvent(name: String, map :Map<String, Any?>?)

    fun start()

    fun flush()

    fun init()

    fun reportPurchase(productInfo: ProductInfo, orderId: String, thirdPartyOrderId: String)
    fun clearCache()
    fun setPushToken(token: String)
    fun isEnabled(): Boolean
    fun reportOrder(orderInfo: ReportOrderInfo)
}
