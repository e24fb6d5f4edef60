/*
 * Reads the home second-floor setting from the global config and returns it only if it applies to
 * the current user's region. Only the first entry of the config list is used. A missing list, an
 * empty list, unparsable JSON or a config that is inactive for the region all give null.
 */
package com.lanlatix.weparty.widget.secondfloorview

import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.module.profile.ProfileModule

object SecondFloorConfigLoader {
    fun load(): SecondFloorConfig? {
        val rawConfig = globalConfigManager()
            .getConfigList(GlobalConfigType.GLOBAL_HOME_SECOND_FLOOR)
            ?.firstOrNull() ?: return null
        val config = parseConfig(rawConfig)
        // The region is null when there is no current user, and it is passed on to
        // isActiveForRegion as is.
        val region = ProfileModule.getCurrentUserInfo()?.region
        return if (config != null && config.isActiveForRegion(region)) {
            config
        } else {
            null
        }
    }

    private fun parseConfig(rawConfig: String): SecondFloorConfig? {
        // Parse errors give null instead of throwing.
        return rawConfig.froJsonErrorNull<SecondFloorConfig>()
    }
}
