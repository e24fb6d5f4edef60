/*
 * Maps the two mini slot data request levels to integer codes: full data is 1 and minimal data is
 * 0.
 */
package com.lanlatix.weparty.module.game.data

enum class MiniSlotNeedData(val type: Int) {
    ALL_DATA(1),
    MIN_DATA(0)
}
