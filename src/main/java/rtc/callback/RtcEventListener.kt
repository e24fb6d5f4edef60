/*
 * Extends FrameCallback with reports of IP lists, backup IPs and DNS data; only reportDnsMap has a
 * default no-op body.
 */
package rtc.callback

import com.lanlatix.frame.frame.FrameCallback

interface RtcEventListener : FrameCallback {
    fun reportIpList(ipList: List<String>)
    fun reportDnsMap(dnsMap: Map<String, String>) {}
    fun reportBackupIpList(backupIpList: List<String>)
    fun reportDnsCache(dnsCache: Map<String, String>)
}
