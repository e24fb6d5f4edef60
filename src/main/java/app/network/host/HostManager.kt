/*
 * Chooses the server host handed out for requests and drops hosts that keep failing. Main and
 * backup lists are filled at construction from the NetJalraNixService, falling back to AppConfig,
 * and are replaced later by the report callbacks. getHost picks a host lazily and at random,
 * trying the main list, then the backup list, then config, stores the choice in NetPref and
 * returns its replacement from the replace map. markHostError counts failures per host; on the
 * sixth it removes that host from both lists and clears currentHost so the next getHost picks
 * again.
 */
package app.network.host

import rtc.callback.RtcEventListener
import com.lanlatix.frame.data.collections.SyncList
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.network.AppConfig
import com.lanlatix.frame.network.ban.NetJalraNixService
import com.lanlatix.frame.network.data.HostError
import com.lanlatix.frame.network.sp.NetPref
import com.lanlatix.frame.util.isNetworkAvailable
import com.google.gson.reflect.TypeToken
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import app.common.data.AppBaseHolder as AppLog

class HostManager(private val config: AppConfig, private val netJalraNixManager: NetJalraNixService) : HostProvider, RtcEventListener {
    //能够访问的主机域名
    private val mainHosts = SyncList<String>()

    //备用 主机域名
    private val backupHosts = SyncList<String>()

    //当前使用的主机域名
    private var currentHost: String = ""

    /**
     * Maps a listed host to the host handed out in its place; putAll merges, so a later report
     * overwrites the same key, and entries leave only through clear().
     */
    private var hostReplaceMap: MutableMap<String, String> = ConcurrentHashMap()

    /**
     * Failures per listed host, keyed through chosenHost; an entry goes only through
     * clearHostError or clear(), not when the host is dropped from the lists.
     */
    private val errorCounts: MutableMap<String, Int> = ConcurrentHashMap()

    init {
        // This manager is passed to the service before any of the service's lists or maps are
        // read.
        netJalraNixManager.updateConfig(this)
        val netMainHosts = netJalraNixManager.getMainHosts()
        // An empty service list falls back to config; if that is empty too, setMainHosts ignores
        // it and the list stays empty.
        if (netMainHosts.isEmpty()) {
            setMainHosts(config.getBackupHosts())
        } else {
            setMainHosts(netMainHosts)
        }
        val netBackupHosts = netJalraNixManager.getBackupHosts()
        if (netBackupHosts.isEmpty()) {
            addBackupHosts(config.getHosts())
        } else {
            addBackupHosts(netBackupHosts)
        }
        // The service map wins; when it returns null the JSON that addReplaceHosts saved is
        // parsed, and a parse failure is logged and yields null so construction still completes.
        val tmp = netJalraNixManager.getHostReplaceMap() ?: try {
            getGson().fromJson<Map<String, String>>(NetPref.replaceHost, object : TypeToken<Map<String, String>>() {}.type)
        } catch (e: Exception) {
            AppLog.logger.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        if (tmp != null) {
            addReplaceHosts(tmp)
        }
        // Restoring the last chosen host lets the first getHost skip the random pick, even if that
        // host is in neither list.
        currentHost = NetPref.lastValidHost
    }

    private fun addBackupHosts(hosts: List<String>) {
        // Empty input leaves the current backup list as it was, so an empty report cannot wipe it.
        if(hosts.isNotEmpty()) {
            backupHosts.replaceAll(hosts)
        }
        AppLog.logger.i(TAG, "addBackupHosts, hosts:$hosts, backUpHosts:${backupHosts.snapshot()}")
    }

    override fun getHost(): String {
        // A host is picked only while none is set, so the same host sticks across calls; e.g. main
        // empty and backup ["b1","b2"] gives one of b1 or b2.
        if (currentHost.isEmpty()) {
            currentHost = pickRandomHost(mainHosts.snapshot())
            if (currentHost.isEmpty()) {
                currentHost = pickRandomHost(backupHosts.snapshot())
            }
            if (currentHost.isEmpty()) {
                //主备域名均不可用，使用自身配置的域名
                currentHost = pickRandomHost(config.getBackupHosts())
                //同时刷新配置
                netJalraNixManager.fetchConfig()
            }
            // Stored even when still empty because all three sources were empty.
            NetPref.lastValidHost = currentHost
            AppLog.logger.i(TAG, "getHost, currentHost:$currentHost")
        }
        return getReplaceHost(currentHost)
    }
    override fun clearHostError(host: String) {
        errorCounts.remove(chosenHost(host))
    }

    /**
     * getHost hands out the replacement of currentHost; outcomes reported for that replacement
     * count for currentHost, the host the lists hold.
     */
    private fun chosenHost(host: String): String {
        // E.g. currentHost "a.com" replaced by "b.com": a report for "b.com" counts for "a.com";
        // any other host passes through unchanged.
        return if (currentHost.isNotEmpty() && host == getReplaceHost(currentHost)) currentHost else host
    }
    override fun getReplaceHost(oldHost: String): String {
        val newHost = hostReplaceMap[oldHost]
        // A missing or empty mapping hands back oldHost itself.
        return if(newHost.isNullOrEmpty()) oldHost else {
            if (AppLog.isDebug) {
                AppLog.logger.d(TAG, "getReplaceHost, oldHost:$oldHost, newHost:$newHost")
            }
            newHost
        }
    }

    override fun reportIpList(hosts: List<String>) {
        addBackupHosts(hosts)
        // Once the lists change, currentHost is cleared if neither list still holds it, forcing a
        // fresh pick.
        validateCurrentHost()
    }

    override fun reportBackupIpList(hosts: List<String>) {
        setMainHosts(hosts)
        validateCurrentHost()
    }

    override fun reportDnsCache(hostReplaceMap: Map<String, String>) {
        addReplaceHosts(hostReplaceMap)
    }

    fun addReplaceHosts(hostReplaceMap: Map<String, String>) {
        this.hostReplaceMap.putAll(hostReplaceMap)
        // The whole merged map is saved each time; if toJson2 yields null the saved JSON stays as
        // it was.
        this.hostReplaceMap.toJson2()?.let { NetPref.replaceHost = it }
        AppLog.logger.i(TAG, "addReplaceHosts, replaceHostMap:${this.hostReplaceMap}, hostReplaceMap:$hostReplaceMap")
    }

    override fun markHostError(reportedHost: String, error: HostError) {
        val host = chosenHost(reportedHost)
        if (AppLog.isDebug) {
            AppLog.logger.d(TAG, "markHostError, host:$host, error:$error")
        }
        // Offline failures are not counted, so they never remove a host.
        if (!isNetworkAvailable()) {
            //无网络直接不处理
            return
        }
        var count = errorCounts[host]
        // E.g. the fifth error gives 5 and returns; the sixth removes the host, and every later
        // error repeats the removal steps.
        count = if (count == null) 1 else count + 1
        errorCounts[host] = count
        if (count < 6) {
            return
        }
        AppLog.logger.i(TAG, "markHostError, currentHost:$currentHost, host:$host, error:$error")
        mainHosts.remove(host)
        backupHosts.remove(host)
        if (host == currentHost) {
            currentHost = ""
        }
        //备用域名已用完，刷新配置文件
        if (backupHosts.isEmpty) {
            netJalraNixManager.fetchConfig()
        }
    }

    //随机返回一个主机
    private fun pickRandomHost(list: List<String>): String {
        // A new Random picks an index from 0 to size minus 1.
        return if (list.isEmpty()) "" else list[Random().nextInt(list.size)]
    }

    private fun setMainHosts(hosts: List<String>) {
        if (hosts.isNotEmpty()) {
            mainHosts.replaceAll(hosts)
        }
        AppLog.logger.i(TAG, "setMainHosts, hosts:$hosts, mainHosts:$mainHosts")
    }

    private fun validateCurrentHost() {
        //当前域名已不在任何列表中时将其置空
        if (mainHosts.snapshot().contains(currentHost) ||
            backupHosts.snapshot().contains(currentHost)) {
            return
        }
        val invalidHost = currentHost
        currentHost = ""
        AppLog.logger.i(TAG, "currentHost:$invalidHost is invalid")
    }

    /**
     * Persisted values are erased too, so afterwards getHost falls through to the config hosts and
     * asks the service to fetch config.
     */
    override fun clear() {
        NetPref.replaceHost = ""
        NetPref.lastValidHost = ""
        netJalraNixManager.clear()
        hostReplaceMap.clear()
        errorCounts.clear()
        mainHosts.clear()
        backupHosts.clear()
        currentHost = ""
    }

    companion object {
        private const val TAG = "tag_http_host_replace"
    }
}
