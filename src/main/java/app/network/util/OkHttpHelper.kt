/*
 * Extension helpers for building OkHttp clients: one adds headers without letting invalid names or
 * values throw, the other installs Conscrypt as the TLS provider and sets the allowed TLS specs
 * and HTTP versions.
 */
package app.network.util

import app.common.data.AppBaseHolder
import okhttp3.ConnectionSpec
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Protocol
import org.conscrypt.Conscrypt
import network.ssl.TlsSocketFactory
import java.security.Security
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

/**
 * Tries the validating add first. If it throws, it retries with addUnsafeNonAscii, which accepts
 * non-ASCII values such as "café" but still rejects a bad name, in which case the header is
 * dropped after logging. Always returns the builder for chaining.
 */
fun Headers.Builder.addHeaderSafely(name: String, value: String): Headers.Builder {
    try {
        add(name, value)
    } catch (add: Throwable) {
        AppBaseHolder.logger.error("tag_http_header", "add, e:$add")
        try {
            addUnsafeNonAscii(name, value)
        } catch (addUnsafeNonAscii: Throwable) {
            AppBaseHolder.logger.error("tag_http_header", "addUnsafeNonAscii, e:$addUnsafeNonAscii")
        }
    }
    return this
}

fun OkHttpClient.Builder.enableTlsAndProtocols(): OkHttpClient.Builder {
    try {
        val provider = Conscrypt.newProvider()
        // Inserts Conscrypt at the top of the provider list for the whole process, not only this
        // client.
        Security.insertProviderAt(provider, 1)
        val trustManager = Conscrypt.getDefaultX509TrustManager()
        val context = SSLContext.getInstance("TLS", provider)
        context.init(null, arrayOf<TrustManager>(trustManager!!), null)
        val factory = context.socketFactory
        this.sslSocketFactory(TlsSocketFactory(factory), trustManager)

        // 使用的 TLS 版本和密码套件
        val specs = ArrayList<ConnectionSpec>()
        specs.add(ConnectionSpec.MODERN_TLS)
        specs.add(ConnectionSpec.COMPATIBLE_TLS)
        this.connectionSpecs(specs)

        // 支持的 http 协议版本
        val protocols = ArrayList<Protocol>()
        protocols.add(Protocol.HTTP_2)
        protocols.add(Protocol.HTTP_1_1)
        this.protocols(protocols)
    } catch (e: Throwable) {
        // Also a Conscrypt whose native library cannot be loaded on this host (an Error, not an
        // Exception): the builder keeps its default TLS setup.
        AppBaseHolder.logger.error("tag_http_init", "tlsAndProtocolUpgrade, e:$e")
    }
    return this
}
