package com.lanlatix.weparty.module.gamehub.uno.data

/**
 * UNO类型: the kind of UNO game, as the int the server, the intents and the saved choices carry.
 */
enum class UnoGameType(val type: Int) {
    MATCH(1); // 匹配赛

    companion object {
        /** Unknown or missing types give null. */
        fun fromType(type: Int?): UnoGameType? = entries.firstOrNull { it.type == type }

        fun fromValue(type: Int?): UnoGameType? = fromType(type)

        fun fromGameType(type: Int?): UnoGameType? = fromType(type)
    }
}
