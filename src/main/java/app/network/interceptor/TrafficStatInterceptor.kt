/*
 * Reports a traffic stat event with response size, elapsed time, protocol and TLS version for each
 * response whose body declares a positive length. In debug builds it logs the same figures whether
 * or not the event was sent.
 */
package app.network.interceptor

import android.os.SystemClock
import app.common.data.AppBaseHolder
import com.lanlatix.frame.network.stat.NetMonitorStatEvent
import okhttp3.Interceptor
import okhttp3.Response

class TrafficStatInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val startTime = SystemClock.elapsedRealtime()
        val response = chain.proceed(request)
        val responseBody = response.body
        if (responseBody != null) {
            val url = request.url
            // Elapsed time covers only the span up to the response headers, since the body has not
            // been read here.
            val time = SystemClock.elapsedRealtime() - startTime
            val bytesSize = responseBody.contentLength()
            val protocol = response.protocol
            val tlsVersion = response.handshake?.tlsVersion
            // contentLength is -1 when the size is unknown, e.g. for chunked responses, so those
            // and empty bodies are never reported.
            if (bytesSize > 0) {
                NetMonitorStatEvent(NetMonitorStatEvent.Action.TRAFFIC).apply {
                    uri.value = url.encodedPath
                    host.set(url.host)
                    amount.set(bytesSize)
                    duration.set(time)
                    this.protocol.set(protocol)
                    newVersion.set(tlsVersion)
                }.report()
            }
            if (AppBaseHolder.isDebug) {
                AppBaseHolder.logger.d(
                    "tag_http_net_monitor", "url:$url," +
                            " duration:$time, bytesSize:$bytesSize, protocol:$protocol, " +
                            "tlsVersion:$tlsVersion, cipherSuite:${response.handshake?.cipherSuite}"
                )
            }
        }
        return response
    }
}
