/*
 * Turns the SecurityException thrown when the app lacks INTERNET permission into an IOException
 * with the same message, so callers see an ordinary network failure; other SecurityExceptions,
 * including ones with null or empty messages, are rethrown unchanged.
 */
package app.network.interceptor

import android.text.TextUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class PermissionErrorInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            return chain.proceed(request)
        } catch (e: SecurityException) {
            // 缺少 INTERNET 权限导致的 SecurityException 转为 IOException 抛出
            val message = e.message
            if (!TextUtils.isEmpty(message)) {
                if (message!!.contains("Permission denied (missing INTERNET permission?)")) {
                    throw IOException(message)
                }
            }
            throw e
        }
    }
}
