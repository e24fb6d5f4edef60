package com.lanlatix.frame.apm.plugins.uiblock

import android.os.Looper
import android.util.Printer

/**
 * Watches the main looper's message dispatch through its logging printer: each dispatched message
 * starts a sampling session of [sampler] and its end stops it.
 */
class LooperMonitor(private val sampler: AbstractStackSampler) : Printer {

    fun start() {
        Looper.getMainLooper().setMessageLogging(this)
    }

    fun stop() {
        Looper.getMainLooper().setMessageLogging(null)
        sampler.stopSampling()
    }

    override fun println(x: String?) {
        if (x == null) return
        if (x.startsWith(">>>>> Dispatching")) {
            sampler.startSampling()
        } else if (x.startsWith("<<<<< Finished")) {
            sampler.stopSampling()
        }
    }
}
