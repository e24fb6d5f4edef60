/*
 * Each invoke builds a new OkHttpClient with a 30-second connect timeout and 20-second read and
 * write timeouts, applies enableTlsAndProtocols, and adds PermissionErrorInterceptor as an
 * application interceptor.
 */
package com.lanlatix.frame.network

import app.network.util.enableTlsAndProtocols
import app.network.interceptor.PermissionErrorInterceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

internal object BaseOkHttpClientFactory : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(30_000, TimeUnit.MILLISECONDS)
            .readTimeout(20_000, TimeUnit.MILLISECONDS)
            .writeTimeout(20_000, TimeUnit.MILLISECONDS)
            .enableTlsAndProtocols()
            .addInterceptor(PermissionErrorInterceptor())
            .build()
    }
}
