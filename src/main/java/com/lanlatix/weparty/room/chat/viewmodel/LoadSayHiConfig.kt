package com.lanlatix.weparty.room.chat.viewmodel

import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager

/**
 * forceNet is passed straight through; only the welcome say-hi config is loaded, and it is kept as
 * the view model's sayHiConfig.
 */
internal suspend fun ChatMessageViewModel.loadSayHiConfig(forceNet: Boolean) {
    globalConfigManager.suspendGetConfig(GlobalConfigType.GLOBAL_WELCOME_NEW_SAY_HI, forceNet)?.let {
        onConfigGet(GlobalConfigType.GLOBAL_WELCOME_NEW_SAY_HI, it)
    }
}
