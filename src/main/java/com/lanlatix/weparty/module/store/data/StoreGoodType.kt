package com.lanlatix.weparty.module.store.data

/**
 * A store good's kind by its goodsType code; the codes are the ones BackpackGoodType lists for the
 * same goods (6 to 10 are unused). OTHER_GOODS is what a preview falls back to when no type is
 * given. Callers look a code up under several names (fromType, fromValue, fromGoodsType, of,
 * getGoodType); each returns null for an unknown code.
 */
enum class StoreGoodType(val type: Int) {
    OTHER_GOODS(-1),
    THEME(0),
    FRAME(1),
    CAR(2),
    RING(4),
    MOMENT_BACKGROUND(15),
    CHAT_BUBBLE(16),
    INFORMATION_CARD(18),
    HOME_DYNAMIC(19),
    MIC_VOICEPRINT(20);

    companion object {
        @JvmStatic
        fun fromType(type: Int?): StoreGoodType? = entries.firstOrNull { it.type == type }

        @JvmStatic
        fun fromValue(type: Int?): StoreGoodType? = fromType(type)

        @JvmStatic
        fun fromGoodsType(type: Int?): StoreGoodType? = fromType(type)

        @JvmStatic
        fun of(type: Int?): StoreGoodType? = fromType(type)

        @JvmStatic
        fun getGoodType(type: Int?): StoreGoodType? = fromType(type)
    }
}
