package app.level.config

// 聊天背景图ID列表
val chatBackgroundIds = arrayOf(
    "default",
    "svip_chat_default_bg_1",
    "svip_chat_default_bg_2"
)

/**
 * This is a read-only List, whereas the array above allows its elements to be reassigned.
 */
val presetIds = listOf(44, 20, 48, 25)

/**
 * The SVIP chat settings under the name callers read them by.
 */
object SvipChatConfig {
    val presetIds: List<Int> get() = app.level.config.presetIds

    fun getChatBackgroundIds(): Array<String> = chatBackgroundIds
}
