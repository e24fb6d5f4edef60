/*
 * Base for route handlers: handle stores the intent, lets the path's binder bind this handler,
 * checks shouldHandle, then runs the path's interceptors in order before the subclass's
 * handleRequest. Interceptors continue by calling proceed on one shared callback; if none calls
 * it, the route stops there.
 */
package routehandler

import android.content.Intent
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.frame.router.Router
import routeinterceptor.RouteInterceptor
import routerequest.RouteRequest

/**
 * 路由请求处理器
 *
 */
abstract class RouteHandler {

    /**
     * 路由请求对应的意图数据
     */
    lateinit var intent: Intent

    /**
     * 处理路由请求
     *
     * @param request 路由请求
     */
    fun handle(request: RouteRequest) {
        intent = request.intent
        val router = Router.instance
        notifyRouteListener(router.getBinderByPath(request.path))
        if (!shouldHandle(request)) {
            return
        }
        val interceptorInfo = router.getInterceptorByPath(request.path)
        val interceptors = interceptorInfo?.getInterceptors() ?: arrayOf()
        // Shared counter: the first call uses 0 and each proceed advances it, so with two
        // interceptors two proceed calls reach handleRequest.
        var index = 0
        // Each proceed runs the next interceptor, and handleRequest runs after the last one.
        // abort stops the chain.
        val callback = object : RouteInterceptor.RouteInterceptorCallback {
            override val request: RouteRequest = request
            override fun abort() {}
            // The request passed here is ignored; handleRequest later gets the original
            // callback.request.
            override fun proceed(request: RouteRequest) {
                runInterceptor(interceptors, index++, this)
            }
        }
        runInterceptor(interceptors, index++, callback)
    }

    open fun notifyRouteListener(binder: ArgumentBinder?) {
        binder?.bind(this)
    }

    open fun shouldHandle(request: RouteRequest): Boolean = true

    private fun runInterceptor(
        interceptors: Array<RouteInterceptor>,
        index: Int,
        callback: RouteInterceptor.RouteInterceptorCallback
    ) {
        // With no interceptors for the path, index 0 goes straight to handleRequest.
        if (index < interceptors.size) {
            interceptors[index].intercept(callback)
        } else {
            handleRequest(callback.request)
        }
    }

    /**
     * 处理具体路由请求
     *
     * @param request 路由请求
     */
    abstract fun handleRequest(request: RouteRequest)
}
