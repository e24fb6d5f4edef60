/*
 * Exposes one lazily created IApmService through two getters and initializes it from an AppFlag.
 */
package com.lanlatix.frame.apm

import appflags.AppFlag

private val apmServiceLazy: Lazy<IApmService> = lazy { IApmService }

val getApmService: IApmService
    get() = apmServiceLazy.value

val apmService: IApmService
    get() = apmServiceLazy.value

fun initApm(config: AppFlag) {
    apmService.init(config)
}
