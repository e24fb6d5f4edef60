/*
 * Keeps a host and DNS configuration that is fetched from remote sources, merged for the current
 * user and country, saved in NetPref and pushed to registered RtcEventListener instances. At
 * construction it restores the last saved config and builds an ordered fetcher list from
 * AppConfig. fetchConfig runs in a coroutine, tries the fetchers in turn, merges the first
 * non-null result, stores it and notifies listeners. The getters only read the cached result. A
 * forced fetch starts a five-minute refresh loop.
 */
package com.lanlatix.frame.network.ban

import app.jalranix.JalraNixConfig
import app.jalranix.NetJalraNixConfig
import app.jalranix.UserJalraNixConfig
import app.common.data.AppBaseHolder
import rtc.callback.RtcEventListener
import com.lanlatix.frame.data.json.fromJsonErrorNull
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.ban.fetcher.JalraNixConfigFetcher
import com.lanlatix.frame.network.ban.fetcher.GithubNetJalraNixConfigFetcher
import com.lanlatix.frame.network.ban.fetcher.HttpNetJalraNixConfigFetcher
import com.lanlatix.frame.network.sp.NetPref
import com.lanlatix.frame.network.AppConfig
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import kotlinx.coroutines.launch

internal class NetJalraNixManager(private val config: AppConfig) : BaseFrame<RtcEventListener>(), NetJalraNixService {

    companion object {
    }

    /**
     * Restored from the saved JSON at construction; stays null when that string does not parse, so
     * the getters return empty results until a fetch succeeds.
     */
    private var cachedConfig: JalraNixConfig? = fromJsonErrorNull<JalraNixConfig>(NetPref.netJalraNixConfig)

    /**
     * Millis of the last successful merge; zero lets the first non-forced fetch proceed at once.
     */
    private var lastFetchTime = 0L

    private val fetchers = arrayListOf<JalraNixConfigFetcher>()

    /**
     * The config-URL fetcher, when present, is tried before the web-host fetcher; with both values
     * empty the list is empty and no fetch yields a config.
     */
    init {
        if (config.getConfigUrl().isNotEmpty()) {
            fetchers.add(GithubNetJalraNixConfigFetcher(config.getConfigUrl()))
        }
        if (config.getWebHost().isNotEmpty()) {
            fetchers.add(HttpNetJalraNixConfigFetcher(config.getWebHost()))
        }
    }

    /**
     * lastFetchTime is kept, so a non-forced fetch within five minutes of the last success still
     * returns early.
     */
    override fun clear() {
        NetPref.netJalraNixConfig = ""
        cachedConfig = null
    }

    override fun getHostReplaceMap(): Map<String, String>? {
        return cachedConfig?.replace
    }

    override fun getMainHosts(): List<String> {
        return cachedConfig?.host ?: emptyList()
    }

    override fun fetchConfig(force: Boolean) {
        launch {
            if (!AppBaseHolder.isOverseas) {
                AppBaseHolder.logger.i("tag_http_anti_ban", "fetchConfig, test env return")
                return@launch
            }

            if (AppBaseHolder.isDebug) {
                AppBaseHolder.logger.d("tag_http_anti_ban", "fetchConfig, force:$force")
            }

            // A forced call restarts the periodic refresh before fetching.
            if (force) {
                scheduleRefresh()
            }

            // With lastFetchTime 1,000,000 and the current time 1,299,999 the gap is within
            // 300,000 and the call returns; at 1,300,001 it fetches.
            if (!force && System.currentTimeMillis() - lastFetchTime <= 5 * 60 * 1000L) return@launch
            // Use the first fetcher that returns a config
            var result: NetJalraNixConfig? = null
            for (fetcher in fetchers) {
                result = fetcher.fetchConfig()
                if (result != null)
                    break
            }

            // If every fetcher returns null, the cache, saved JSON and timestamp stay unchanged
            // and no listener is notified.
            result?.also {
                val mergeConfig = getMergeConfig(it)
                val mergeJson = mergeConfig.toJson2()
                // The cache is still replaced when serialization gives null; only the saved copy
                // then stays behind.
                if (mergeJson != null) {
                    NetPref.netJalraNixConfig = mergeJson
                }
                cachedConfig = mergeConfig
                lastFetchTime = System.currentTimeMillis()
                // Read back through the getters after the cache is replaced, so listeners get the
                // merged values.
                val mainHost = getMainHosts()
                val backHost = getBackupHosts()
                val replaceMap = getHostReplaceMap()
                val dnsMap = getDnsMap()
                notifyListeners { listener ->
                    listener.reportBackupIpList(mainHost)
                    listener.reportIpList(backHost)
                    replaceMap?.also { map -> listener.reportDnsCache(map) }
                    listener.reportDnsMap(dnsMap)
                }
            }
        }
    }

    override fun getDnsMap(): Map<String, String> {
        return cachedConfig?.dns ?: emptyMap()
    }

    override fun getBackupHosts(): List<String> {
        return cachedConfig?.backupHost ?: emptyList()
    }

    override fun updateConfig(listener: RtcEventListener) {
        addListener(listener)
    }

    /**
     * Reschedules itself, so it repeats every five minutes once a forced fetch has started it.
     */
    private val refreshTask = Runnable {
        fetchConfig(force = false)
        scheduleRefresh()
    }

    private fun scheduleRefresh() {
        // Removing the pending task first keeps repeated forced calls from stacking several
        // refresh loops.
        removeCallbacks(refreshTask)
        postDelayed(refreshTask, 5 * 60 * 1000L)
    }

    private fun findCountryConfig(netConfig: NetJalraNixConfig, countryCode: String): JalraNixConfig? {
        return netConfig.country[countryCode]
    }

    private fun findUidConfig(netConfig: NetJalraNixConfig, uid: Long): UserJalraNixConfig? {
        return netConfig.user.firstOrNull { it.uids.contains(uid) }
    }

    /**
     * The user entry is used only for a positive uid listed in some entry's uids, with the first
     * match winning. The country entry is used only for a non-empty display name that is a key in
     * netConfig.country.
     */
    private fun getMergeConfig(netConfig: NetJalraNixConfig): JalraNixConfig {
        val uid = config.getUid()
        val userConfig = if (uid > 0) findUidConfig(netConfig, uid) else null
        val countryCode = config.getDisplayName()
        val countryConfig = if (countryCode.isNotEmpty()) findCountryConfig(netConfig, countryCode) else null
        val mergeConfig = JalraNixConfig.merge(netConfig, countryConfig, userConfig)
        if (AppBaseHolder.isDebug) AppBaseHolder.logger.d("tag_http_anti_ban", "getMergeConfig: uid=$uid, countryCode=$countryCode, mergeConfig=$mergeConfig")
        return mergeConfig
    }
}
