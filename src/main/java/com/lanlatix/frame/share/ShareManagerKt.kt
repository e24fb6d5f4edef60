/*
 * Exposes one lazily created ShareManager as the shared ShareService and lets callers install its
 * ShareConfig.
 */
package com.lanlatix.frame.share

/**
 * Renames the Java getter so it does not clash with the getShareManager() function below.
 */
@get:JvmName("shareManagerValue")
val shareManager: ShareService by lazy { ShareManager() }

fun getShareManager(): ShareService = shareManager

fun initShareManager(config: ShareConfig) {
    ShareManager.provider = config
}
