/*
 * Routes each request to the host currently chosen by HostProvider and feeds the outcome back to
 * it: any returned response clears that host's error, and any thrown failure marks it with a
 * HostError category before being rethrown.
 */
package app.network.interceptor

import com.lanlatix.frame.network.data.HostError
import app.network.host.HostProvider
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class HostErrorInterceptor(private val hostManager: HostProvider) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestHost = request.url.host
        val host = hostManager.getHost()
        val authRequest = if (requestHost != host) {
            val newUrl = request.url.toString().replace(requestHost, host)
            request.newBuilder().url(newUrl).build()
        } else {
            request
        }

        var response: Response? = null
        try {
            response = chain.proceed(authRequest)
            // Any response counts as success here, including 4xx and 5xx statuses, since only
            // thrown exceptions mark an error.
            hostManager.clearHostError(host)
            return response
        } catch (e: UnknownHostException) {
            hostManager.markHostError(host, HostError.UNKNOWN_HOST)
            throw e
        } catch (e: SocketTimeoutException) {
            hostManager.markHostError(host, HostError.SOCKET_TIMEOUT)
            throw e
        } catch (e: ConnectException) {
            hostManager.markHostError(host, HostError.CONNECT_EXCEPTION)
            throw e
        } catch (e: Throwable) {
            // Catch order matters: the three specific IOException subclasses are caught first, so
            // this branch only sees other failures, including runtime exceptions.
            hostManager.markHostError(host, HostError.OTHER_EXCEPTION)
            throw e
        }
    }
}
