/*
 * Decides which page URLs may use the JS bridge: either the URL's host or host-and-port equals an
 * entry in a concurrent whitelist set, or the URL exactly matches an offline H5 URL. On
 * construction the set is filled first from the persisted JSON, then from the global config entry,
 * then from the fixed API hosts and domains. Later config pushes arrive through onConfigGet. Every
 * addition goes through updateHosts, which rewrites the persisted JSON when the set grew, so
 * entries build up across launches and nothing here removes them.
 */
package com.lanlatix.weparty.webview

import android.util.Log
import app.common.data.AppBaseHolder
import app.web.whitelist.UrlFilter
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.util.getHost
import com.lanlatix.frame.util.getHostAndPort
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigService
import com.lanlatix.weparty.network.ApiHosts
import com.google.gson.reflect.TypeToken
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class JsHostWhitelist : UrlFilter, GlobalConfigListener {

    val whiteUrlSet: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

    private val blockedUrlSet = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

    init {
        val localHost = JSBridgePrefs.whiteHostSet
        // Both a parse failure and a null result fall back to an empty set, so a bad or empty
        // stored value cannot stop construction.
        val localHostSet: Set<String> = try {
            getGson().fromJson(localHost, object : TypeToken<Set<String>?>() {}.type)
        } catch (e: Exception) {
            AppBaseHolder.instance.logger.error("tag_gson", "froJsonErrorNull, e:$e")
            null
        } ?: emptySet()
        whiteUrlSet.addAll(localHostSet)

        // The listener is registered before the current value is read, so an update arriving
        // between the two steps still reaches the set.
        globalConfigService().addConfigListener(GlobalConfigType.GLOBAL_JS_HOST_WHITELIST, this)
        val hostJson = globalConfigService().getConfigList(GlobalConfigType.GLOBAL_JS_HOST_WHITELIST)?.getOrNull(0)
        loadFromJson(hostJson)
        updateHosts(ApiHosts.apiHosts)
        updateHosts(listOf("cdn-assets.example"))
        updateHosts(listOf("203.0.113.10"))
        updateHosts(ApiHosts.domains)
    }

    override fun isAllowed(url: String): Boolean {
        val host = url.getHost()
        val hostAndPort = url.getHostAndPort()
        // Entries are compared for plain equality with either form of the host, so no wildcard or
        // suffix matching happens here.
        return whiteUrlSet.any { it == hostAndPort || it == host }
                || WebModule.getOfflineH5Urls().contains(url)
    }

    override fun isBlocked(url: String): Boolean {
        val host = url.getHost()
        return blockedUrlSet.contains(host)
    }

    override fun updateHosts(hosts: List<String>) {
        Log.i("tag_web_view_white_host", "addWhiteList:$hosts")
        // Empty strings are dropped, and addAll returns true only when at least one host was new,
        // so a batch of duplicates causes no prefs write.
        if (whiteUrlSet.addAll(hosts.filter { it.isNotEmpty() })) {
            JSBridgePrefs.whiteHostSet = whiteUrlSet.toJson2() ?: ""
        }
    }

    private fun loadFromJson(hostJson: String?) {
        val hostList: List<String>? = try {
            getGson().fromJson(hostJson, object : TypeToken<List<String>>() {}.type)
        } catch (e: Exception) {
            AppBaseHolder.instance.logger.error("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        if (hostList != null) {
            updateHosts(hostList)
        }
    }

    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        if (configType == GlobalConfigType.GLOBAL_JS_HOST_WHITELIST) {
            val hostJson = config.getOrNull(0)
            loadFromJson(hostJson)
        }
    }
}
