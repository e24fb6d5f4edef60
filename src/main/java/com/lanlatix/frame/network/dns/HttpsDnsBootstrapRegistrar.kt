/*
 * Callback that builds a DNS-over-HTTPS resolver for the given host's /dns-query path, using the
 * bootstrap OkHttp client. It then appends that resolver to httpsDns.addresses, so each call adds
 * one more resolver.
 */
package com.lanlatix.frame.network.dns

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

internal class HttpsDnsBootstrapRegistrar(
    private val bootstrapOkHttpClient: OkHttpClient,
    private val httpsDns: HttpsDns
) : (String, List<String>) -> Unit {
    override fun invoke(host: String, ips: List<String>) {
        val doh = DohResolver.Builder()
            .client(bootstrapOkHttpClient)
            .url("https://${host}/dns-query".toHttpUrl())
            .build()
        httpsDns.addresses.add(doh)
    }
}
