/*
 * Ignores every proxied call; it backs the EffectListener callbacks that GiftEffectPlayListener
 * leaves unoverridden.
 */
package com.lanlatix.weparty.room.gift.view

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

object NoOpInvocationHandler : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {}
}
