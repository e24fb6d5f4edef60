/*
 * Supplies the single route interceptor registered for CallActivity, an enter-call URI
 * interceptor.
 */
package com.lanlatix.weparty.call

import com.lanlatix.frame.router.RouterInterceptor
import com.lanlatix.weparty.call.interceptor.EnterCallUriInterceptor
import routeinterceptor.RouteInterceptor

/**
 * CallActivity 的路由拦截器列表
 */
class CallActivity_IInterceptor : RouterInterceptor {
    /**
     * Created once per instance, so the getter below returns this same array on every call.
     */
    @JvmField
    val interceptors = arrayOf<RouteInterceptor>(EnterCallUriInterceptor())

    override fun getInterceptors(): Array<RouteInterceptor> {
        return interceptors
    }
}
