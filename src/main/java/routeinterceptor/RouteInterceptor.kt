package routeinterceptor

import routerequest.RouteRequest

/**
 * Runs before a route's target opens (the target's *_IInterceptor lists them). It either lets the
 * request go on or stops it, possibly later, after asynchronous work such as joining a room.
 */
interface RouteInterceptor {

    fun intercept(chain: RouteInterceptorCallback)

    interface RouteInterceptorCallback {
        val request: RouteRequest

        /** Stops the route: the target does not open. */
        fun abort()

        /** Hands the request to the next interceptor, or opens the target after the last one. */
        fun proceed(request: RouteRequest)
    }
}
