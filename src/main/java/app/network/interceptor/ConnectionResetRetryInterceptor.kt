/*
 * Watches requests for connection-reset failures and reports the host to EnhancedHttpDns via
 * markConnectionReset; it never retries or swallows the error, so every IOException still reaches
 * the caller unchanged.
 */
package app.network.interceptor

import app.common.data.AppBaseHolder
import com.lanlatix.frame.network.dns.EnhancedHttpDns
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ConnectionResetRetryInterceptor(private val dns: EnhancedHttpDns) : Interceptor {

    private fun isConnectionReset(e: IOException): Boolean {
        return when {
            // Matching is case-insensitive on the message text, e.g. "Connection reset by peer"
            // matches; a null message never does.
            e.message?.lowercase()?.contains("connection reset") == true -> true
            else -> false
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = request.url.host

        return try {
            chain.proceed(request)
        } catch (e: IOException) {
            if (isConnectionReset(e)) {
                AppBaseHolder.logger.error(
                    "tag_http_dns",
                    "ConnectionResetDetectInterceptor, connection reset detected for: $host, error: ${e.message}"
                )
                dns.markConnectionReset(host)
            }
            throw e
        }
    }
}
