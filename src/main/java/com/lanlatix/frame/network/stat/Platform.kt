/*
 * Maps each client platform to an integer code: Android 0, iOS 1.
 */
package com.lanlatix.frame.network.stat

enum class Platform(val platform: Int) {
    ANDROID(0),
    IOS(1)
}
