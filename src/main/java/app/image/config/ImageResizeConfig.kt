/*
 * Gives a URL resolver per-host query templates that ask image hosts for resized copies, plus the
 * app context, HTTP client and URL canonicalization, and reports each image fetch as a traffic
 * event. Templates start from built-in defaults for five host groups. They are then overlaid with
 * a JSON host-to-template map taken from the global CDN resize config, or from the copy cached in
 * ImageLocalService when no config list is available. A new config is cached before it is parsed,
 * and parsed entries are merged on the main thread, replacing defaults for the same host.
 */
package app.image.config

import android.content.Context

import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.network.stat.NetMonitorStatEvent
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.image.datasource.local.ImageLocalService

import app.common.data.AppBaseHolder
import app.imagefetch.ImageFetchResultData as ImageFetchResult
import app.log.Logger3
import app.url2.UrlResolver

import com.google.gson.reflect.TypeToken

import okhttp3.OkHttpClient

class ImageResizeConfig : UrlResolver, GlobalConfigListener {
    override val context: Context
        get() = App.instance
    override val httpClient: OkHttpClient
        get() = App.instance.networkService.okHttpClient()

    override fun getCanonicalUrl(oldUrl: String): String {
        return App.instance.networkService.resolveUrl(oldUrl)
    }

    /**
     * Copies the measured fetch fields into a TRAFFIC event; tlsVersion is stored in the event's
     * newVersion field.
     */
    override fun addRequestListener(data: ImageFetchResult) {
        val url = data.url
        val host = data.host
        val size = data.size
        val duration = data.duration
        val protocol = data.protocol
        val tlsVersion = data.tlsVersion
        val awsXAmzCfId = data.awsXAmzCfId

        val event = NetMonitorStatEvent(NetMonitorStatEvent.Action.TRAFFIC)
        event.uri.setValue(url)
        event.host().setValue(host)
        event.amount().setValue(size)
        event.duration().setValue(duration)
        event.protocol().setValue(protocol)
        event.newVersion().setValue(tlsVersion)
        event.xAmzCfId().setValue(awsXAmzCfId)
        event.send()
    }

    companion object {
        private val ossHosts = hashSetOf(
            "bucket-one.oss-ap-southeast-1.example",
            "bucket-one.oss-accelerate.example",
            "bucket-one.oss-accelerate-overseas.example",
            "bucket-two.oss-ap-southeast-1.example",
            "bucket-two.oss-accelerate.example",
            "bucket-two.oss-accelerate-overseas.example"
        )

        private val cosHosts = hashSetOf(
            "system-bucket.cos.eu-frankfurt.example",
            "system-bucket.cos.accelerate.example",
            "user-bucket.cos.eu-frankfurt.example",
            "user-bucket.cos.accelerate.example"
        )

        private val cdnHosts = hashSetOf(
            "cdn.example",
        )

        private val ossMediaHosts = hashSetOf(
            "media-one.example",
            "media-two.example"
        )

        private val resourceMediaHosts = hashSetOf(
            "resource-media.example",
            "user-media.example"
        )
    }

    /**
     * The escaped dollar signs leave ${width} and ${height} as literal placeholders in each
     * template, not Kotlin interpolation.
     */
    override val sizeTemplates: HashMap<String, String> = hashMapOf()
    init {
        ossHosts.forEach {
            sizeTemplates[it] = "x-oss-process=image/resize,w_\${width},h_\${height},m_mfit"
        }
        cosHosts.forEach {
            sizeTemplates[it] = "imageMogr2/thumbnail/\${width}x\${height}>"
        }
        cdnHosts.forEach {
            sizeTemplates[it] = "image_process=resize,fw_\${width},fh_\${height}"
        }
        ossMediaHosts.forEach {
            sizeTemplates[it] = "x-oss-process=image/resize,w_\${width},h_\${height},m_mfit"
        }
        resourceMediaHosts.forEach {
            sizeTemplates[it] = "imageMogr2/thumbnail/\${width}x\${height}>"
        }

        // The listener is registered before the current config is read, so a config that arrives
        // later still reaches onConfigGet.
        globalConfigManager.addConfigListener(GlobalConfigType.GLOBAL_CDN_RESIZE, this)
        globalConfigManager.getConfigList(GlobalConfigType.GLOBAL_CDN_RESIZE)?.let { list ->
            applyResizeConfigs(list)
        } ?: kotlin.run {
            ImageLocalService.resizeQueryConfig.let {
                if (it.isNotEmpty()) {
                    handleResizeConfigJson(it)
                }
            }
        }
    }

    private fun handleResizeConfigJson(config: String) {
        // A parse failure is logged, and either that or a null result from Gson returns without
        // touching the templates.
        val resizeRules: Map<String, String> = try {
            gson.fromJson(config, object : TypeToken<Map<String, String>>() {}.type)
        } catch (e: Exception) {
            AppBaseHolder.instance.logger.error("tag_gson", "froJsonErrorNull, e:$e")
            null
        } ?: return

        Logger3.i("tag_image_config", "handleResizeQueryConfig, configs:$resizeRules")

        // putAll replaces existing entries, so a config such as {"cdn.example":"fw_${width}"}
        // overrides the built-in cdn template while other hosts keep theirs.
        runOnMainThread {
            sizeTemplates.putAll(resizeRules)
        }
    }

    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        if (configType != GlobalConfigType.GLOBAL_CDN_RESIZE) return
        applyResizeConfigs(config)
    }

    private fun applyResizeConfigs(list: List<String>) {
        // Only the first list entry is used; a missing or empty entry leaves both the cache and
        // the templates unchanged.
        val resizeQueryConfig = list.getOrNull(0) ?: return

        if (resizeQueryConfig.isEmpty()) return

        Logger3.i("tag_image_config", "onNewConfigGet, resizeQueryConfig:$resizeQueryConfig")
        // Stored before parsing, so the init fallback reads this string back even if it fails to
        // parse.
        ImageLocalService.resizeQueryConfig = resizeQueryConfig
        handleResizeConfigJson(resizeQueryConfig)
    }
}
