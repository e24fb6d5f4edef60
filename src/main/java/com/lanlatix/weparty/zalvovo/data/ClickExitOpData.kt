package com.lanlatix.weparty.zalvovo.data

/**
 * 点击退出: the game's exit button was clicked; it carries no data.
 */
class ClickExitOpData : GameToNativeOpData()
