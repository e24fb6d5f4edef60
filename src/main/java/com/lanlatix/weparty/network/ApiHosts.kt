/*
 * Holds the host lists for HTTP, websocket and site domains, and picks the API host depending on
 * whether logging is enabled.
 */
package com.lanlatix.weparty.network

import app.common.data.AppBaseHolder

object ApiHosts {
    // API 域名
    val apiHosts = listOf("api.site-g.example")

    val wsHosts = listOf("edge.site-e.example", "edge.site-d.example")

    val domains = listOf("site-a.example", "site-b.example", "site-c.example", "site-d.example", "site-e.example", "site-f.example")

    fun resolveApiHost(): String {
        // With logging enabled, the first listed API host is used; otherwise a fixed IP literal is
        // returned.
        return if (AppBaseHolder.isLogEnabled) apiHosts[0] else "203.0.113.10"
    }
}
