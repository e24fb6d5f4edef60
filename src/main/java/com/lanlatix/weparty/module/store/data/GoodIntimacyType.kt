package com.lanlatix.weparty.module.store.data

/**
 * The intimacy relation a good (a ring) is bound to; intimacyType 0 is none. Callers look a code
 * up under several names; each returns null for an unknown code.
 */
enum class GoodIntimacyType(val type: Int) {
    Couple(1);

    companion object {
        @JvmStatic
        fun fromType(type: Int?): GoodIntimacyType? = entries.firstOrNull { it.type == type }

        @JvmStatic
        fun fromValue(type: Int?): GoodIntimacyType? = fromType(type)

        @JvmStatic
        fun fromIntimacyType(type: Int?): GoodIntimacyType? = fromType(type)

        @JvmStatic
        fun of(type: Int?): GoodIntimacyType? = fromType(type)
    }
}
