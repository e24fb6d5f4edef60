package com.lanlatix.weparty.zalvovo.data

/**
 * 游戏视图类型: the Cocos game nodes whose position and size the game reports (onInitNodeView) so
 * the app can lay its own views over them; type is the name the game sends.
 */
enum class NodeViewType(val type: String) {
    EMOTION_BTN("emotion_btn"), // 表情按钮
    MESSAGE_BTN("message_btn"), // 消息按钮
    RANK_BTN("rank_btn"), // 排行榜按钮
    SETTING_BTN("setting_btn"), // 设置按钮
    BOTTOM_BTNS_AREA("bottom_btns_area"), // 底部按钮区域
    TOP_BAR_AREA("top_bar_area"), // 顶部栏区域
    BOTTOM_BAR_AREA("bottom_bar_area"); // 底部栏区域

    companion object {
        /** Unknown names give null. */
        fun fromType(type: String?): NodeViewType? = entries.firstOrNull { it.type == type }
    }
}
