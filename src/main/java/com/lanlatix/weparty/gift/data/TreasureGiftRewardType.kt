/*
 * Maps integer reward codes to enum constants by scanning all values linearly.
 */
package com.lanlatix.weparty.gift.data

enum class TreasureGiftRewardType(val type:Int) {
    Coin(0),
    EXP(5);

    companion object {
        fun findByType(type:Int):TreasureGiftRewardType? {
            for (value in values()) {
                if(value.type == type){
                    return value
                }
            }
            // Unmatched codes give null, e.g. findByType(5) returns EXP but findByType(3) returns
            // null.
            return null;
        }
    }
}
