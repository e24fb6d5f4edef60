/*
 * Builds a new GoogleService for the given config on each call.
 */
package com.lanlatix.frame.googleservice

object GoogleServiceFactory {

    @Synchronized
    fun create(config: DimensionUtils): GoogleService {
        return GoogleService(config)
    }
}
