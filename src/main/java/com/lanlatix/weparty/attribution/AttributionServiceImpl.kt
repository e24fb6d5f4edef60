/*
 * Implements the attribution service by forwarding every call except getImpl to the shared lazily
 * created attributionManager, so this class holds no state and all ordering rules belong to that
 * manager.
 */
package com.lanlatix.weparty.attribution

import com.lanlatix.weparty.attribution.manager.attributionManager
import com.lanlatix.weparty.module.attribution.IAttributionService
import app.recharge.ProductInfo
import app.recharge.ReportOrderInfo

class AttributionServiceImpl : IAttributionService {
    /**
     * Returns this same instance rather than building a new one.
     */
    override fun getImpl(): IAttributionService {
        return this
    }

    /**
     * Suspends while the manager looks up the id; null is passed straight through to the caller.
     */
    override suspend fun fetchAttributionId(): String? {
        return attributionManager.queryAttributionId()
    }

    override fun initialize() {
        attributionManager.initialize()
    }

    override fun flush() {
        attributionManager.stop()
    }

    override fun init() {
        attributionManager.clearSession()
    }

    override fun reportPurchase(productInfo: ProductInfo, orderId: String, thirdPartyOrderId: String) {
        attributionManager.reportPurchase(productInfo, orderId, thirdPartyOrderId)
    }

    override fun clearCache() {
        attributionManager.reportLaunch()
    }

    override fun setPushToken(token: String) {
        attributionManager.setToken(token)
    }

    /**
     * The answer comes entirely from the manager's isAttributed check.
     */
    override fun isEnabled(): Boolean {
        return attributionManager.isAttributed()
    }

    override fun reportOrder(orderInfo: ReportOrderInfo) {
        attributionManager.reportOrder(orderInfo)

    }

    /**
     * Params may be null and are handed over unchanged.
     */
    override fun reportEvent(name: String, params: Map<String, Any>?) {
        attributionManager.reportEvent(name, params)
    }

    override fun start() {
        attributionManager.start()
    }
}
