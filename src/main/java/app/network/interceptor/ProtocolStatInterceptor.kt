/*
 * Reports an HTTP protocol stat event for core requests only, recognised by the core_req=1 header
 * that CommonHeaderInterceptor adds, so it must sit after that interceptor in the chain. On
 * success the event carries path, HTTP status, the server's JSON code, duration, host, protocol
 * and TLS version; on a thrown failure it carries a fixed code and the error message, and the
 * failure is rethrown.
 */
package app.network.interceptor

import android.os.SystemClock
import app.common.data.AppBaseHolder
import com.lanlatix.frame.network.stat.NetProtocolStatEvent
import com.lanlatix.frame.util.toJsonObject
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException

class ProtocolStatInterceptor : Interceptor {

    private fun ResponseBody.readBodyString(): String {
        // Reads a copy of the bytes the source already holds in its buffer, leaving the body
        // unread for the caller; it does not request more data from the network.
        val sourceString = source().buffer.clone().readUtf8()
        return sourceString
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        // Strips every "/api/" segment from the path, e.g. "/api/user/info" becomes "user/info".
        val uri = url.encodedPath.replace("/api/", "")
        val host = url.host
        val isCoreReq = request.headers["core_req"] == "1"

        val startTime = SystemClock.elapsedRealtime()
        try {
            val response = chain.proceed(request)
            if (isCoreReq) {
                val httpCode = response.code
                val protocol = response.protocol
                val tlsVersion = response.handshake?.tlsVersion
                // Measured before the body is parsed, so parsing time is not included.
                val duration = SystemClock.elapsedRealtime() - startTime

                var serverCode = 0
                if (response.isSuccessful) {
                    val responseBody = response.body
                    if (responseBody != null) {
                        try {
                            val json = responseBody.readBodyString().toJsonObject()
                            // serverCode stays 0 for non-2xx responses, a missing body, unparsable
                            // JSON or a missing "code" field.
                            serverCode = json?.optInt("code") ?: 0
                        } catch (ex: Exception) {
                            AppBaseHolder.logger.error(
                                "tag_http_stat",
                                "HttpProtocolStatInterceptor, get server code error:$ex, request:$request"
                            )
                        }
                    }
                }

                NetProtocolStatEvent(NetProtocolStatEvent.Action.HTTP).apply {
                    this.uri.set(uri)
                    code.set(httpCode)
                    this.serverCode.set(serverCode)
                    this.duration.set(duration)
                    this.host.set(host)
                    this.protocol.set(protocol)
                    newVersion.set(tlsVersion)
                }.report()
            }
            return response
        } catch (t: Throwable) {
            if (isCoreReq) {
                val duration = SystemClock.elapsedRealtime() - startTime
                NetProtocolStatEvent(NetProtocolStatEvent.Action.HTTP).apply {
                    this.uri.set(uri)
                    code.set(1008)
                    this.duration.set(duration)
                    error.set(t.localizedMessage)
                    this.host.set(host)
                }.report()
            }
            throw t
        }
    }

}
