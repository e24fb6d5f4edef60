package com.lanlatix.weparty.zalvovo.data

/**
 * 显示游戏规则: the game's rule button was clicked; it carries no data.
 */
class ShowGameRuleOpData : GameToNativeOpData()
