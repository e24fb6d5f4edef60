package com.lanlatix.frame.apm

import app.flags.Router

/**
 * Nothing is read until getApmService is first used; later reads return the same value.
 */
private val apmService: Lazy<IApmService> = lazy { IApmService }

val getApmService: IApmService
    get() = apmService.value

fun initApm(config: Router) {
    ActivityLifecycleListener.init(config)
}
