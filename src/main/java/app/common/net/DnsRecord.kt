/*
 * Holds one resolved address with its TTL and a query time, which defaults to creation time in
 * milliseconds.
 */
package app.common.net

import java.net.InetAddress

internal data class DnsRecord(
    val address: InetAddress,
    val ttl: Long,
    val queriedAt: Long = System.currentTimeMillis()
)
