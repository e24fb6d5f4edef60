package privilege

import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager

/** Whether GIF profile covers are shown: the server serves the dynamic-avatar config. */
fun isGifCoverEnabled(): Boolean {
    return !globalConfigManager.getConfigList(GlobalConfigType.GLOBAL_DYNAMIC_AVATAR_LEVEL).isNullOrEmpty()
}
