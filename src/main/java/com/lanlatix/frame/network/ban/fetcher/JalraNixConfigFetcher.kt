/*
 * Suspend contract returning a fetched NetJalraNixConfig, or null when unavailable.
 */
package com.lanlatix.frame.network.ban.fetcher

import app.jalranix.NetJalraNixConfig

interface JalraNixConfigFetcher {
    suspend fun fetchConfig(): NetJalraNixConfig?
}
