/*
 * Logs each call at debug level under tag_http_log: the request with its body text, then, after
 * the response arrives, the timing, protocol, TLS details, cache flags and the response body.
 * Bodies are read into buffers without consuming the streams the caller will use, and
 * logLongMessage splits long messages into 2000-character pieces. Failures are logged with the
 * request and rethrown.
 */
package app.network.interceptor

import android.os.SystemClock
import app.common.data.AppBaseHolder
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException

class HttpLoggingInterceptor : Interceptor {

    companion object {
        private val UTF_8 = Charset.forName("UTF-8")
        private const val MAX_LOG_LENGTH = 2000
    }

    /**
     * Emits whole MAX_LOG_LENGTH chunks while more than that remain, then the rest; e.g. 4500
     * chars log as 2000, 2000 and 500, exactly 2000 logs once, and an empty message still logs one
     * empty line.
     */
    fun logLongMessage(message: String) {
        var remainingMessage = message
        while (remainingMessage.length > MAX_LOG_LENGTH) {
            val chunk = remainingMessage.substring(0, MAX_LOG_LENGTH)
            remainingMessage = remainingMessage.substring(MAX_LOG_LENGTH)
            AppBaseHolder.logger.d("tag_http_log", chunk)
        }
        AppBaseHolder.logger.d("tag_http_log", remainingMessage)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBody = request.body
        var requestBodyString = ""
        if (requestBody != null) {
            val requestBuffer = Buffer()
            // Serialises the body into a separate buffer only for logging; the request passed on
            // is unchanged.
            requestBody.writeTo(requestBuffer)

            var charset = UTF_8
            val contentType = requestBody.contentType()
            if (contentType != null) {
                // charset(UTF_8) falls back to UTF-8 when the content type names no charset.
                charset = contentType.charset(UTF_8)!!
            }

            // 读取请求报文
            requestBodyString = requestBuffer.readString(charset)
        }

        val startTime = SystemClock.elapsedRealtime()
        val response: Response
        try {
            response = chain.proceed(request)
        } catch (t: Throwable) {
            AppBaseHolder.logger.error(
                "tag_http_log", "HttpLoggingInterceptor, \n"
                        + "\trequest:$request, \n"
                        + "\te:$t"
            )
            throw t
        }

        var responseBodyString = ""
        // 读取响应报文
        val responseBody = response.body
        if (responseBody != null) {
            val source = responseBody.source()
            // Asks the source to buffer the whole response body, so the timing below includes the
            // download.
            source.request(Long.MAX_VALUE)
            val requestBuffer = source.buffer

            var charset = UTF_8
            val contentType = responseBody.contentType()
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF_8)!!
                } catch (e: UnsupportedCharsetException) {
                    // ignore
                }
            }

            // Reading a clone leaves the buffered bytes in place for whoever reads the response
            // body next.
            responseBodyString = requestBuffer.clone().readString(charset)
        }

        val time = SystemClock.elapsedRealtime() - startTime
        val protocol = response.protocol
        val tlsVersion = response.handshake?.tlsVersion
        val cipherSuite = response.handshake?.cipherSuite
        val cacheResponse = response.cacheResponse != null
        val networkResponse = response.networkResponse != null
        logLongMessage(
            ("success, \n"
                    + "    time:$time, \n"
                    + "    request:$request, \n"
                    + "    requestBody:$requestBodyString, \n"
                    + "    protocol:$protocol, \n"
                    + "    tlsVersion:$tlsVersion, cipherSuite:$cipherSuite, \n"
                    + "    cacheResponse:$cacheResponse, networkResponse:$networkResponse, \n"
                    + "    response:$response, \n"
                    + "    responseBody:$responseBodyString")
        )
        return response
    }

}
