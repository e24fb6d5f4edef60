package com.lanlatix.weparty.room.gift.view

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

object NoOpInvocationHandler : InvocationHandler {
    /**
     * Swallows every proxied call, whatever the method or arguments.
     */
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {}
}
