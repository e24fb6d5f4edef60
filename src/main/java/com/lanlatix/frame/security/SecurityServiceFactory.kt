package com.lanlatix.frame.security

import url.UrlProvider

object SecurityServiceFactory {

    @JvmStatic
    @Synchronized
    fun create(config: UrlProvider): SecurityChecker {
        return SecurityService(config)
    }
}
