/*
 * Pairs a one-shot latch with a slot holding one DNS lookup's address list or failure.
 */
package app.common.net

import java.net.InetAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

internal class DnsLookup {
    val latch = CountDownLatch(1)
    val result = AtomicReference<Result<List<InetAddress>>?>()
}
