package com.lanlatix.weparty.room.car

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

// Answers every call made on the proxy with nothing.
object NoOpPlayListenerHandler : InvocationHandler {
    private fun handleProxyCall(proxy: Any, method: Method, args: Array<Any>?) {
    }

    /**
     * Every call returns Unit, whatever the method's declared return type.
     */
    override fun invoke(proxy: Any, method: Method, args: Array<Any>?) {
        return handleProxyCall(proxy, method, args)
    }
}
