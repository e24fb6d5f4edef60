package com.lanlatix.weparty.module.attribution

import app.recharge.ProductInfo
import app.recharge.ReportOrderInfo
import com.lanlatix.frame.aab.BaseDynamicModule

object AttributionModule : BaseDynamicModule<IAttributionService>(IAttributionService::class),IAttributionService {
    override val featureName = "attribution"

    /**
     * Fallback implementation: every call is a no-op, fetchAttributionId returns an empty string,
     * and isEnabled returns false.
     */
    override fun createImpl(): IAttributionService {
        return object : IAttributionService {
            /**
             * Returns at once without suspending, and the empty string is the only result it
             * gives.
             */
            override suspend fun fetchAttributionId(): String {
                return ""
            }

            override fun getImpl(): IAttributionService? =null

            override fun initialize() {
            }

            override fun reportEvent(name: String, map: Map<String, Any?>?) {
            }

            override fun start() {
            }

            override fun flush() {
            }

            override fun init() {
            }

            /**
             * Purchases and orders are dropped silently here, and no failure reaches the caller.
             */
            override fun reportPurchase(productInfo: ProductInfo, orderId: String, thirdPartyOrderId: String) {
            }

            override fun clearCache() {
            }

            override fun setPushToken(token: String) {
            }

            override fun isEnabled(): Boolean =false

            override fun reportOrder(orderInfo: ReportOrderInfo) {
            }

        }
    }

    /**
     * Every member below forwards unchanged to getImpl(). Unlike BackpackModule.reset, none of
     * them requests install first.
     */
    override suspend fun fetchAttributionId(): String {
        return getImpl().fetchAttributionId()
    }

    override fun initialize() {
        getImpl().initialize()
    }

    override fun reportEvent(name: String, params: Map<String, Any?>?) {
        getImpl().reportEvent(name, params)
    }

    override fun start() {
        getImpl().start()
    }

    override fun flush() {
        getImpl().flush()
    }

    override fun init() {
        getImpl().init()
    }

    override fun reportPurchase(productInfo: ProductInfo, orderId: String, thirdPartyOrderId: String) {
        getImpl().reportPurchase(productInfo, orderId, thirdPartyOrderId)
    }

    override fun clearCache() {
        getImpl().clearCache()
    }

    override fun setPushToken(token: String) {
        getImpl().setPushToken(token)
    }

    override fun isEnabled(): Boolean {
        return getImpl().isEnabled()
    }

    override fun reportOrder(orderInfo: ReportOrderInfo) {
        getImpl().reportOrder(orderInfo)
    }

}
