/*
 * Supplies the MediaTokenProvider used to obtain channel tokens and conflict settings.
 */
package com.lanlatix.frame.media

interface MediaServiceProvider {
    fun getTokenProvider(): MediaTokenProvider
}
