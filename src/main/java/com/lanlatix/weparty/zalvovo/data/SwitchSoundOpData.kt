package com.lanlatix.weparty.zalvovo.data

/**
 * 切换音效开关: the game's sound button was clicked; it carries no data.
 */
class SwitchSoundOpData : GameToNativeOpData()
