/*
 * Keeps ShareLocalService.dynamicLinkPrefix in step with the GLOBAL_SHARE_DYNAMIC_LINK_PREFIX
 * config: construction registers this listener for that type and applies any list already held,
 * and every later onConfigGet call overwrites the prefix.
 */
package com.lanlatix.weparty.share.manager

import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigService
import com.lanlatix.weparty.share.data.getDynamicLinkDomain
import com.lanlatix.weparty.share.datasource.local.ShareLocalService

/**
 * 监听配置项的回调
 */
class DynamicLinkPrefixListener : GlobalConfigListener {

    init {
        val type = GlobalConfigType.GLOBAL_SHARE_DYNAMIC_LINK_PREFIX
        globalConfigService().addConfigListener(type, this)
        // A list that is already available is applied at once; a null result leaves the prefix
        // unchanged until the callback fires.
        globalConfigService().getConfigList(type)?.let { onConfigGet(type, it) }
    }

    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        when (configType) {
            GlobalConfigType.GLOBAL_SHARE_DYNAMIC_LINK_PREFIX -> {
                val pre = config.firstOrNull()
                // Only the first entry counts, so an empty list or a null or empty first entry
                // falls back to getDynamicLinkDomain().
                if (pre.isNullOrEmpty()) {
                    ShareLocalService.dynamicLinkPrefix = getDynamicLinkDomain()
                } else {
                    ShareLocalService.dynamicLinkPrefix = pre
                }
            }
            else -> {}
        }
    }
}
