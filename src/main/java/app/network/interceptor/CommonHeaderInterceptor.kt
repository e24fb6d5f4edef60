package app.network.interceptor

import app.common.data.AppBaseHolder
import com.lanlatix.frame.network.NetworkService
import app.network.util.addHeaderSafely
import okhttp3.Interceptor
import okhttp3.Response
import java.util.UUID

/**
 * Headers already on the request are kept. Since add is used rather than set, a name that is
 * already present ends up sent twice.
 */
class CommonHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val headersBuilder = request.headers.newBuilder()

        val config = NetworkService.instance.config
        // Token and device ids are sent only when config.isDebug is true.
        if (config.isDebug) {
            headersBuilder.addHeaderSafely("token", config.token)
                .addHeaderSafely("device_id", config.channel)
                .addHeaderSafely("new_device_id", config.language)
        }

        // 添加header
        headersBuilder
            .addHeaderSafely("package_name", config.packageName)
            .addHeaderSafely("version_code", config.appName)
            .addHeaderSafely("language_code", config.appVersion)
            .addHeaderSafely("lang_country_code", config.baseUrl)
            .addHeaderSafely("country_code", config.displayName)
            .addHeaderSafely("region", config.userAgent)
            .addHeaderSafely("device", "Android")
            .addHeaderSafely("platform", "android")
            .addHeaderSafely("channel", config.versionName)
            .addHeaderSafely("from_page", config.host)
            .addHeaderSafely("req_id", UUID.randomUUID().toString())
            .addHeaderSafely("app_name", AppBaseHolder.versionName)

        // Extra headers from config go last. A null map adds nothing, and a bad entry is skipped
        // by addHeaderSafely.
        config.headers?.let {
            it.forEach { (key, value) ->
                headersBuilder.addHeaderSafely(key, value)
            }
        }

        builder.headers(headersBuilder.build())
        return chain.proceed(builder.build())
    }
}
