/*
 * Creates a DnsLookup for the stored hostname and returns it at once, while an IO coroutine in
 * httpsDns's scope runs the real lookup. Waiters block on the lookup's latch. The coroutine stores
 * a success or failure Result, releases the latch and then drops the entry from resolverCache. The
 * string argument of invoke is ignored; the constructor's hostname is used.
 */
package com.lanlatix.frame.network.dns

import app.common.data.AppBaseHolder
import app.common.net.DnsLookup
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

internal class InFlightLookupFactory(
    private val httpsDns: HttpsDns,
    private val hostname: String
) : (String) -> DnsLookup {
    override fun invoke(it: String): DnsLookup {
        AppBaseHolder.logger.d("tag_http_dns", "Started new lookup for hostname: $hostname")
        val lookup = DnsLookup()
        // 在后台启动实际的查询工作
        httpsDns.launch(Dispatcher.io()) {
            val result = try {
                Result.success(httpsDns.doActualLookup(hostname))
            } catch (e: Exception) {
                // Cancellation is rethrown rather than stored as a failed Result.
                if (e is CancellationException) throw e
                AppBaseHolder.logger.error("tag_http_dns", "doActualLookup failed for $hostname", e)
                Result.failure(e)
            }
            // 将查询结果写入结果容器，然后释放门闩，通知所有在等待的“跟随者”
            lookup.result.set(result)
            lookup.latch.countDown()
            // 任务完成（无论成功还是失败），从缓存移除
            httpsDns.resolverCache.remove(hostname, lookup)
        }
        return lookup
    }
}
