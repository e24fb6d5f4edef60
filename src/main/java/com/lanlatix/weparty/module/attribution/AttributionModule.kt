/*
 * Fronts the attribution feature as a singleton that is both the dynamic module and its own
 * IAttributionService, passing each call on to impl. createImpl builds an implementation in which
 * every action does nothing, fetchAttributionId yields an empty string, isEnabled answers false
 * and the impl property is null.
 */
package com.lanlatix.weparty.module.attribution

import app.recharge.ProductInfo
import app.recharge.ReportOrderInfo
import com.lanlatix.frame.aab.BaseDynamicModule

object AttributionModule : BaseDynamicModule<IAttributionService>(IAttributionService::class),IAttributionService {
    override val featureName: String get() = "attribution"

    override fun createImpl(): IAttributionService {
        return object : IAttributionService {
            /**
             * Has no suspension point, so it returns at once with the empty id.
             */
            override suspend fun fetchAttributionId(): String {
                return ""
            }

            override val impl: IAttributionService? get() = null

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

            override fun reportPurchase(productInfo: ProductInfo, orderId: String, thirdPartyOrderId: String) {
            }

            override fun clearCache() {
            }

            override fun setPushToken(token: String) {
            }

            /**
             * AttributionModule.isEnabled passes this false through whenever impl resolves to this
             * object.
             */
            override fun isEnabled(): Boolean =false

            override fun reportOrder(orderInfo: ReportOrderInfo) {
            }

        }
    }

    /**
     * Every member below forwards unchanged to impl. Unlike BackpackModule.reset, none of
     * them requests install first.
     */
    override suspend fun fetchAttributionId(): String {
        return impl.fetchAttributionId()
    }

    override fun initialize() {
        impl.initialize()
    }

    override fun reportEvent(name: String, params: Map<String, Any?>?) {
        impl.reportEvent(name, params)
    }

    override fun start() {
        impl.start()
    }

    override fun flush() {
        impl.flush()
    }

    override fun init() {
        impl.init()
    }

    /**
     * Both order ids are Strings, so swapping orderId and thirdPartyOrderId would still compile;
     * the order here matches the parameters.
     */
    override fun reportPurchase(productInfo: ProductInfo, orderId: String, thirdPartyOrderId: String) {
        impl.reportPurchase(productInfo, orderId, thirdPartyOrderId)
    }

    override fun clearCache() {
        impl.clearCache()
    }

    override fun setPushToken(token: String) {
        impl.setPushToken(token)
    }

    override fun isEnabled(): Boolean {
        return impl.isEnabled()
    }

    override fun reportOrder(orderInfo: ReportOrderInfo) {
        impl.reportOrder(orderInfo)
    }

}
