/*
 * Wraps one deferred call, so it can be posted and run later, by forwarding all six captured
 * values unchanged.
 */
package com.lanlatix.weparty.module.entereffect.effect

import kotlin.jvm.internal.Ref

class CarEffectRunnable(
    val view: CarEffectView,
    val startValue: Float?,
    val endValue: Float?,
    val duration: Long?,
    val delay: Long,
    val finished: Ref.BooleanRef,
) : Runnable {
    override fun run() {
        CarEffectView.positionCustomizedUser(view, startValue, endValue, duration, delay, finished)
    }
}
