/*
 * Resolves hostnames for OkHttp by merging preset addresses from DnsConfig with system DNS
 * results, checking every candidate concurrently with DnsVerifier and returning only those that
 * pass. Concurrent lookups of one hostname share a single DnsLookup: the first caller launches
 * resolution on an IO coroutine scope, and every caller blocks on its latch until the result is
 * published. A background refresh reruns resolution for each preset hostname after a delay, and
 * each resolution reports its outcome through NetDnsStatEvent.
 */
package com.lanlatix.frame.network.dns

import app.common.data.AppBaseHolder
import com.lanlatix.frame.network.stat.NetDnsStatEvent
import com.lanlatix.frame.statistics.CommonEventValue
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.common.net.DnsLookup
import okhttp3.Dns

class BootstrapDns : Dns {
    private val bootstrapIps: Map<String, List<String>> = DnsConfig.bootstrapHosts

    private val verifier = DnsVerifier()

    /**
     * SupervisorJob keeps one failing coroutine from cancelling the others launched in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val inFlightRequests = ConcurrentHashMap<String, DnsLookup>()

    override fun lookup(hostname: String): List<InetAddress> {
        AppBaseHolder.instance.logger.d(TAG, "[Bootstrap] Looking up hostname: $hostname")

        // 同一域名只发起一次解析，其余调用等待同一结果
        val inFlightRequest = inFlightRequests.computeIfAbsent(hostname) {
            AppBaseHolder.instance.logger.d(TAG, "Started new lookup for hostname: $hostname")
            val newRequest = DnsLookup()
            // Exceptions are wrapped in Result so that every waiting caller gets them rethrown by
            // getOrThrow rather than losing them inside the coroutine.
            scope.launch {
                val result = try {
                    Result.success(resolveAndCache(hostname))
                } catch (e: Exception) {
                    Result.failure(e)
                }
                // The result is stored before countDown so released threads find it set; the
                // two-argument remove deletes only this exact entry, so a later lookup starts a
                // fresh resolution.
                newRequest.result.value = result
                newRequest.latch.countDown()
                inFlightRequests.remove(hostname, newRequest)
            }
            newRequest
        }
        // This blocks the calling thread until the launched work finishes, with no timeout.
        inFlightRequest.latch.await()
        return inFlightRequest.result.get().getOrThrow()
    }

    private suspend fun resolveAndCache(hostname: String): List<InetAddress> {
        AppBaseHolder.instance.logger.d(TAG, "[Bootstrap] Resolving hostname: $hostname")

        // 1. 尝试获取系统 IP
        val systemIps = try {
            // A system DNS failure is logged and treated as no addresses, so preset IPs can still
            // be verified.
            Dns.SYSTEM.lookup(hostname).map { it.hostAddress }
        } catch (e: Exception) {
            AppBaseHolder.instance.logger.error(TAG, "[Bootstrap] Failed to resolve system IPs for $hostname", e)
            emptyList()
        }

        // 2. 获取/合并 IP 列表 (固定 + 系统)
        val candidateIps = (bootstrapIps[hostname] ?: emptyList()) + systemIps
        // For example, preset [A, B] plus system [B, C] gives [A, B, C], so each address is
        // verified once.
        val uniqueIps = candidateIps.distinct()

        // 3. 并发验证
        val validIps = coroutineScope {
            uniqueIps.map { ip ->
                async {
                    ip to verifier.verify(ip, hostname)
                }
            }.awaitAll()
        }.filter {
            // Candidates whose verifier result is null are dropped; the rest are ordered by that
            // result, smallest first.
            it.second != null
        }.sortedBy { it.second }
            .map { it.first }

        val breadcrumb = NetDnsStatEvent(NetDnsStatEvent.Action.BOOTSTRAP_LOOKUP)
        breadcrumb.host.value = hostname
        // 4. 验证通过，上报并返回
        if (validIps.isNotEmpty()) {
            AppBaseHolder.instance.logger.i(TAG, "[Bootstrap] Resolved and verified IPs for $hostname: $validIps")
            breadcrumb.result.value = CommonEventValue.Result.SUCCESS
            breadcrumb.report()
            return validIps.map { InetAddress.getByName(it) }
        }

        breadcrumb.result.value = CommonEventValue.Result.FAILED
        breadcrumb.report()

        // Reached when no candidate passed, including when both sources gave nothing; lookup
        // rethrows this to every waiter.
        throw UnknownHostException("Failed to verify any bootstrap IP for $hostname")
    }

    fun triggerBackgroundRefresh() {
        scope.launch {
            // Waits 101 seconds after the call before refreshing.
            delay(101_000L)
            AppBaseHolder.instance.logger.d(TAG, "[Bootstrap] Starting background refresh...")

            // Only preset hostnames are refreshed, one after another; returned addresses are
            // discarded, and one host's failure is logged without stopping the rest.
            bootstrapIps.keys.forEach { hostname ->
                try {
                    resolveAndCache(hostname)
                } catch (e: Exception) {
                    AppBaseHolder.instance.logger.error(TAG, "[Bootstrap] Background refresh failed for $hostname e: ${e.message}")
                }
            }
            AppBaseHolder.instance.logger.d(TAG, "[Bootstrap] Background refresh finished.")
        }
    }

    private companion object {
        private const val TAG = "tag_http_dns_bootstrap"
    }

}
