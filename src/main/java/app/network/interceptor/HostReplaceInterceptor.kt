/*
 * Rewrites each outgoing OkHttp request by passing its full URL string through the StringCodec's
 * encrypt and sending the rebuilt request down the chain, logging old and new host only when the
 * string changed.
 */
package app.network.interceptor

import android.util.Log
import com.lanlatix.frame.network.StringCodec
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

private const val TAG = "tag_http_host_replace"

class HostReplaceInterceptor(private val host: StringCodec) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val oldHost = originalRequest.url.host
        val oldUrl = originalRequest.url.toString()
        val newUrl = host.encrypt(oldUrl)
        // OkHttp's url(String) throws IllegalArgumentException when the result is not an http or
        // https URL.
        val newRequest = originalRequest.newBuilder().url(newUrl).build()
        val newHost = newRequest.url.host
        if (newUrl != oldUrl) {
            Log.i(TAG, "oldHost:$oldHost, newHost:$newHost")
        }
        return chain.proceed(newRequest)
    }
}
