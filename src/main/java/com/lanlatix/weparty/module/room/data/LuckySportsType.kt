/*
 * Lucky sports game modes with integer codes: football is 1, cricket is 2.
 */
package com.lanlatix.weparty.module.room.data

enum class LuckySportsType(val type: Int) {
    /**足球模式*/
    FOOTBALL(1),
    /**板球模式*/
    CRICKET(2);

    companion object
}
