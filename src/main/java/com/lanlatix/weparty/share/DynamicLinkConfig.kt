/*
 * Supplies fixed link settings to the share framework: getAppName returns appId, getUriPrefix
 * returns packageName and getFallbackUrl returns domain.
 */
package com.lanlatix.weparty.share

import com.lanlatix.frame.share.ShareConfig
import com.lanlatix.frame.share.data.DynamicLinkType
import com.lanlatix.weparty.module.share.ShareModule

/**
 * Desc 动态链接配置
 *
 */
class DynamicLinkConfig : ShareConfig {

    val packageName = "links.app.example"
    val domain = "com.example.shareapp"
    val appId: String = "YOUR_APP_STORE_ID"

    override fun getAppName(): String = appId

    override fun getUriPrefix(): String = packageName

    override fun getFallbackUrl(): String {
        return domain
    }

    /**
     * Ignores the link type and always returns ShareModule.getShareText().
     */
    override fun buildDynamicLink(dynamicLinkType: DynamicLinkType): String {
        return ShareModule.getShareText()
    }

}
