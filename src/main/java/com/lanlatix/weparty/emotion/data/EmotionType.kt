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
    // A custom emotion uploads as an image (EffectAnimType.IMAGE, 0); GIF takes the next free value.
    IMAGE(0),
    GIF(5),

    ;

    public companion object {
        /**
         * Returns null for any value not listed, for example 6.
         */
        public fun fromType(value: Int): EmotionType? {
            return values().firstOrNull { it.value == value }
        }
    }
}
