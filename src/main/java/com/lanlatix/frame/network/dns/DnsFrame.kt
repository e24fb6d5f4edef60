/*
 * A frame that also serves as an OkHttp Dns resolver, keeping a concurrent map of DnsLookup values
 * keyed by string and a list of CurrencyRequestData.
 */
package com.lanlatix.frame.network.dns

import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameCallback
import app.common.net.DnsLookup
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import okhttp3.Dns

class DnsFrame : BaseFrame<FrameCallback>(), Dns {
    private var resolverCache = ConcurrentHashMap<String, DnsLookup>()
    private lateinit var addresses: List<CurrencyRequestData>

    /**
     * runBlocking holds the OkHttp calling thread until the suspend lookup returns.
     */
    override fun lookup(hostname: String): List<InetAddress> = runBlocking { lookupSuspend(hostname) }

    private suspend fun lookupSuspend(hostname: String): List<InetAddress> = TODO()
}
