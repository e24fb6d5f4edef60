/*
 * Maps integer type codes to couple kinds; findByType returns null for any unknown code.
 */
package com.lanlatix.weparty.couple.data

enum class CoupleType(val type: Int) {
    // CP
    Couple(1),
    Friend(2);

    companion object {
        fun findByType(type: Int): CoupleType? = CoupleType.values().find {
            it.type == type
        }
    }

}
