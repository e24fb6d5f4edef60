/*
 * Resolves through system DNS and, only on UnknownHostException, retries with the address mapped
 * for that hostname in the service's DNS map; debug builds log the result.
 */
package com.lanlatix.frame.network.dns

import com.lanlatix.frame.network.ban.NetJalraNixService
import java.net.InetAddress
import java.net.UnknownHostException
import app.common.data.AppBaseHolder as Logging
import okhttp3.Dns

class SimpleHttpDns(private val netJalraNixManager: NetJalraNixService) : Dns {
    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        val addressList = mutableListOf<InetAddress>()
        try {
            addressList.addAll(Dns.SYSTEM.lookup(hostname))
        } catch (e: UnknownHostException) {
            // A missing mapping rethrows the original exception. If getAllByName itself fails, its
            // own exception propagates instead.
            val addresses = InetAddress.getAllByName(netJalraNixManager.getDnsMap()[hostname] ?: throw e)
            if (addresses.isEmpty()) {
                throw e
            }
            addressList.addAll(addresses)
        }
        if (Logging.isDebug) {
            Logging.logger.d("tag_http_dns", "SimpleHttpDns, hostname:$hostname, addressList:$addressList")
        }
        return addressList
    }
}
