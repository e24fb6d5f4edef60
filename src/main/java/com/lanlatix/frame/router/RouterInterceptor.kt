package com.lanlatix.frame.router

import routeinterceptor.RouteInterceptor

/**
 * A target's *_IInterceptor: the interceptors that run, in order, before the target opens.
 */
interface RouterInterceptor {
    fun getInterceptors(): Array<RouteInterceptor>
}
