/*
 * Converts the invite bell's open or closed state between enum constants, string codes and
 * booleans.
 */
package com.lanlatix.weparty.room.invite.data

/**
 * 加人铃铛
 */
enum class InviteBellStateEnum(val value: String) {

    OPENED("0"), // 开启

    CLOSED("1") // 关闭
    ;

    companion object {
        /**
         * Returns null when value is null or matches neither code.
         */
        fun fromValue(value: String?): InviteBellStateEnum? {
            return values()
                .firstOrNull { it.value == value }
        }

        /**
         * True gives OPENED (code "0").
         */
        fun fromBoolean(boolean: Boolean): InviteBellStateEnum {
            return if (boolean) OPENED else CLOSED
        }
    }
}
