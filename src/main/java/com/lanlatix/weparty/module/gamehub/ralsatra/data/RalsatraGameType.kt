package com.lanlatix.weparty.module.gamehub.ralsatra.data

/**
 * 碰撞球类型: the kind of Ralsatra game, as the int the server, the intents and the saved choices
 * carry.
 */
enum class RalsatraGameType(val type: Int) {
    MATCH(1); // 匹配赛

    companion object {
        /** Unknown or missing types give null. */
        fun fromType(type: Int?): RalsatraGameType? = entries.firstOrNull { it.type == type }

        fun fromValue(type: Int?): RalsatraGameType? = fromType(type)

        fun of(type: Int?): RalsatraGameType? = fromType(type)

        fun valueOf(type: Int?): RalsatraGameType? = fromType(type)
    }
}
