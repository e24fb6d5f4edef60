package com.lanlatix.weparty.zalvovo.data

/**
 * 切换震动开关: the game's vibration button was clicked; it carries no data.
 */
class SwitchVibrateOpData : GameToNativeOpData()
