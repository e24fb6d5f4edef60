/*
 * Supplies a ShareConfig in which the URI prefix, fallback URL, app name and built dynamic link
 * all come back as empty strings.
 */
package com.lanlatix.frame.share

import com.lanlatix.frame.share.data.DynamicLinkType

class DefaultShareConfig : ShareConfig {
    // todo change it in your project
    override fun getUriPrefix(): String = ""
    override fun getFallbackUrl(): String = ""
    override fun getAppName(): String {
        return ""
    }

    override fun buildDynamicLink(dynamicLinkType: DynamicLinkType): String = ""
}
