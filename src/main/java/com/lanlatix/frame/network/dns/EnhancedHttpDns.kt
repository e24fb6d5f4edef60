/*
 * Resolves hostnames for OkHttp using a timed per-host reset mark. While the mark is fresh, the
 * host's entry in the service DNS map is tried before system DNS. markConnectionReset writes the
 * mark and its timestamp into two concurrent collections, and isResetMarked reads them and clears
 * them once they expire. An UnknownHostException from system resolution gets one more attempt
 * through the same map entry.
 */
package com.lanlatix.frame.network.dns

import com.lanlatix.frame.network.ban.NetJalraNixService
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import app.common.data.AppBaseHolder as Logging
import okhttp3.Dns

/**
 * Resolves through system DNS. It falls back to the IP configured in netJalraNixManager.dnsMap for
 * reset-marked hosts, or when system lookup throws UnknownHostException.
 */
class EnhancedHttpDns(private val netJalraNixManager: NetJalraNixService) : Dns {
    /**
     * Hosts currently flagged for bypass. Membership only counts while resetTimes also holds a
     * timestamp for the host.
     */
    private val resetHosts = ConcurrentHashMap.newKeySet<String>()
    /**
     * Time in epoch milliseconds when each host was last marked, used to expire its mark.
     */
    private val resetTimes = ConcurrentHashMap<String, Long>()

    private fun isResetMarked(host: String): Boolean {
        if (!resetHosts.contains(host)) return false
        // Expire temporary bypass after 30 minutes
        val time = resetTimes[host] ?: return false
        // 30 * 60 * 1000 = 1,800,000 ms. A host marked at time T is still marked at T + 1,800,000
        // and is cleared on the first check after that.
        if (System.currentTimeMillis() - time > 30 * 60 * 1000L) {
            resetHosts.remove(host)
            resetTimes.remove(host)
            Logging.logger.i("tag_http_dns", "EnhancedHttpDns, removed reset mark for host (expired): $host")
            return false
        }
        return true
    }

    /**
     * Marking an already marked host overwrites its timestamp, which restarts the 30-minute
     * window.
     */
    fun markConnectionReset(hostname: String) {
        resetHosts.add(hostname)
        resetTimes[hostname] = System.currentTimeMillis()
        Logging.logger.error("tag_http_dns", "EnhancedHttpDns, marked host as connection-reset: $hostname")
    }

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        val addressList = mutableListOf<InetAddress>()

        try {
            // Hosts marked as connection-reset skip system resolution
            // and use the configured direct IP if available.
            if (isResetMarked(hostname)) {
                val fallbackIp = netJalraNixManager.getDnsMap()[hostname]
                if (!fallbackIp.isNullOrEmpty()) {
                    if (Logging.isDebug) {
                        Logging.logger.d("tag_http_dns", "EnhancedHttpDns, using direct IP for reset-prone host: $hostname -> $fallbackIp")
                    }
                    // A failure here is logged and swallowed, so lookup continues to system
                    // resolution instead of failing.
                    try {
                        val ips = InetAddress.getAllByName(fallbackIp)
                        // An empty result also falls through to system resolution.
                        if (ips.isNotEmpty()) {
                            addressList.addAll(ips)
                            return addressList
                        }
                    } catch (e: Exception) {
                        Logging.logger.error("tag_http_dns", "EnhancedHttpDns, failed to resolve direct IP: $fallbackIp for host: $hostname", e)
                    }
                }
            }

            // Default path: system resolution
            addressList.addAll(Dns.SYSTEM.lookup(hostname))
        } catch (e: UnknownHostException) {
            val fallbackIp = netJalraNixManager.getDnsMap()[hostname]
            // Without a mapped address the original system exception propagates unchanged.
            if (fallbackIp.isNullOrEmpty()) throw e

            try {
                val ips = InetAddress.getAllByName(fallbackIp)
                // This throw is caught by the catch below, logged there, and rethrown.
                if (ips.isEmpty()) throw e
                addressList.addAll(ips)
                if (Logging.isDebug) {
                    Logging.logger.d("tag_http_dns", "EnhancedHttpDns, fallback to direct IP for UnknownHostException: $hostname -> $fallbackIp")
                }
                return addressList
            } catch (ex: Exception) {
                Logging.logger.error("tag_http_dns", "EnhancedHttpDns, failed to resolve fallback IP: $fallbackIp for host: $hostname", ex)
                // The caller always gets the original system-DNS exception, not the fallback's.
                throw e
            }
        }

        return addressList
    }
}
