package com.lanlatix.weparty.emotion.data

/**
 *@Description: 表情包类型
 *
 */
public enum class EmotionType(public val value: Int) {

    SVGA(1),
    SLOT_MACHINE(2),
    WEBP(3),
    SLOT_MACHINE2(4),

    ;

    public companion object {
        /**
         * Returns null for any value not listed, for example 0 or 5.
         */
        public fun fromValue(value: Int): EmotionType? {
            return values().firstOrNull { it.value == value }
        }
    }
}
