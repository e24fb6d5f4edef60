package com.lanlatix.frame.oss

/**
 * Set by the app at start (setOssInitiator); read once when the OSS service is first used.
 */
internal var ossServiceFactory: (() -> OssService)? = null

fun setOssInitiator(initiator: () -> OssService) {
    ossServiceFactory = initiator
}

private val ossServiceLazy by lazy { OssServiceInitializer() }

/** The app's object storage service, built on first use by the initiator. */
fun ossService(): OssService = ossServiceLazy

fun getOssService(): OssService = ossServiceLazy
