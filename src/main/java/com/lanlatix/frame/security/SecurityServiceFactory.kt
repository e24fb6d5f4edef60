/*
 * Returns a new SecurityService on each call, typed only as SecurityChecker.
 */
package com.lanlatix.frame.security

import app.url.UrlProvider

object SecurityServiceFactory {

    @JvmStatic
    @Synchronized
    fun create(config: UrlProvider): SecurityChecker {
        return SecurityService(config)
    }
}
