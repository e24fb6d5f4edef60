/*
 * Adds a fixed set of headers to every outgoing request, each taken from NetworkService's shared
 * config, a constant or AppBaseHolder, plus a few only in debug builds. It also flags Retrofit
 * methods annotated with @CoreRequest with core_req=1, which ProtocolStatInterceptor reads later
 * in the chain, and finally appends any extra headers the config supplies.
 */
package app.network.interceptor

import app.common.data.AppBaseHolder
import com.lanlatix.frame.network.NetworkService
import app.network.util.addHeaderSafely
import okhttp3.Interceptor
import okhttp3.Response
import java.util.UUID
import network.core.CoreRequest
import retrofit2.Invocation

class CommonHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // Starts from the request's existing headers; add appends, so a name already present ends
        // up with two values instead of being replaced.
        val headersBuilder = request.headers.newBuilder()

        val config = NetworkService.instance.config
        if (config.isDebug()) {
            headersBuilder.addHeaderSafely("token", config.getToken())
                .addHeaderSafely("device_id", config.getChannel())
                .addHeaderSafely("new_device_id", config.getLanguage())
        }

        // 添加header
        headersBuilder
            .addHeaderSafely("package_name", config.getPackageName())
            .addHeaderSafely("version_code", config.getAppName())
            .addHeaderSafely("language_code", config.getAppVersion())
            .addHeaderSafely("lang_country_code", config.getBaseUrl())
            .addHeaderSafely("country_code", config.getDisplayName())
            .addHeaderSafely("region", config.getUserAgent())
            .addHeaderSafely("device", "Android")
            .addHeaderSafely("platform", "android")
            .addHeaderSafely("channel", config.getVersionName())
            .addHeaderSafely("from_page", config.getHost())
            .addHeaderSafely("req_id", UUID.randomUUID().toString())
            .addHeaderSafely("app_name", AppBaseHolder.versionName)

        // A method marked @CoreRequest is a core request for the protocol stats.
        if (request.tag(Invocation::class.java)?.method()?.isAnnotationPresent(CoreRequest::class.java) == true) {
            // Retrofit tags each call with its Invocation; requests built outside Retrofit have
            // none, so they never get this header.
            headersBuilder.addHeaderSafely("core_req", "1")
        }

        // A null map from getHeaders is skipped; these entries are added last, after the built-in
        // ones.
        config.getHeaders()?.let {
            it.forEach { (key, value) ->
                headersBuilder.addHeaderSafely(key, value)
            }
        }

        builder.headers(headersBuilder.build())
        return chain.proceed(builder.build())
    }
}
