/*
 * Declares what a sharing setup must supply: a URI prefix, a fallback URL, an app name, and a link
 * string built for each DynamicLinkType.
 */
package com.lanlatix.frame.share

import com.lanlatix.frame.share.data.DynamicLinkType

interface ShareConfig {
    // eg.: "https://xxx.page.link".
    fun getUriPrefix(): String
    // eg.:"https://www.your_app_online_website
    fun getFallbackUrl(): String
    fun getAppName(): String
    /**
     * apiPrefix/shareLink?linkType=xxx&paramId=xxx&paramKey=xxx
     */
    fun buildDynamicLink(dynamicLinkType: DynamicLinkType): String
}
