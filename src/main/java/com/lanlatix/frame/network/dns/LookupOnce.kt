/*
 * Runs one DNS-over-HTTPS query for a hostname against a single resolver and reports a
 * NetDnsStatEvent with the request id, server, records, TTLs, duration and outcome. Successful
 * records are sent into resultChannel. Calls for the same request share resultChannel and
 * failedCount. Each failure increments the counter, and the failure that brings it up to the
 * number of resolvers in httpsDns.addresses closes the channel, so a reader stops waiting once
 * every resolver has failed.
 */
package com.lanlatix.frame.network.dns

import app.common.data.AppBaseHolder
import app.common.net.DnsRecord
import com.lanlatix.frame.network.stat.NetDnsStatEvent
import com.lanlatix.frame.statistics.CommonEventValue
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.isActive
import java.util.concurrent.atomic.AtomicInteger

internal suspend fun CoroutineScope.lookupOnce(
    doh: DohResolver,
    hostname: String,
    resultChannel: SendChannel<List<DnsRecord>>,
    failedCount: AtomicInteger,
    httpsDns: HttpsDns,
    uniqueRequestId: String
) {
    val startTs = System.currentTimeMillis()
    val logger = AppBaseHolder.logger
    try {
        logger.d(
            tag = "tag_http_dns",
            msg = "lookup start: server:${doh.url}, hostname:$hostname"
        )
        val lookupResult = doh.lookup(hostname)
        val ts = System.currentTimeMillis() - startTs
        NetDnsStatEvent(action = NetDnsStatEvent.Action.REQUEST_FINISH).also {
            it.requestUuid.value = uniqueRequestId
            it.source.value = NetDnsStatEvent.Source.DOH
            it.uri.value = doh.url.host
            it.host.value = hostname
            it.ips.value = lookupResult.map { it.address }
            it.ttl.value = lookupResult.map { it.ttl }
            it.duration.value = ts
        }.also { event ->
            if (!isActive) {
                logger.d(
                    tag = "tag_http_dns",
                    msg = "lookup cancelled: server:${doh.url}, hostname:$hostname"
                )
                event.result.value = CommonEventValue.Result.CANCEL
                event.report()
                // Returns from lookupOnce itself, skipping the outer report so the event is
                // reported only once.
                return
            }
            logger.d(
                tag = "tag_http_dns",
                msg = "lookup success: server:${doh.url}, hostname:$hostname ts:${ts}ms, result:$lookupResult"
            )
            // Suspends until the channel accepts the records; SUCCESS is set only after the send
            // completes.
            resultChannel.send(lookupResult)
            event.result.value = CommonEventValue.Result.SUCCESS
        }.report()
    } catch (e: CancellationException) {
        // Rethrown so cancellation is neither logged as an error nor counted toward failedCount.
        throw e
    } catch (e: Exception) {
        val ts = System.currentTimeMillis() - startTs
        // Prefers the underlying cause when the exception wraps one.
        val ex = (e.cause ?: e).toString()
        logger.error(
            tag = "tag_http_dns",
            msg = "lookup error: server:${doh.url} e: $ex"
        )
        NetDnsStatEvent(action = NetDnsStatEvent.Action.REQUEST_FINISH).also {
            it.requestUuid.value = uniqueRequestId
            it.source.value = NetDnsStatEvent.Source.DOH
            it.uri.value = doh.url.host
            it.host.value = hostname
            it.duration.value = ts
            it.result.value = CommonEventValue.Result.FAILED
            it.error.value = ex
        }.report()
        val count = failedCount.incrementAndGet()
        // With three resolvers, the third failure gets count 3 and closes the channel. Successes
        // never increment the counter, and the equality test closes the channel only once.
        if (count == httpsDns.addresses.size) {
            resultChannel.close()
        }
    }
}
