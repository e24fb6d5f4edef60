/*
 * Lets a decor switch its display by couple type, which may be null.
 */
package com.lanlatix.weparty.room.jaldevik.decor

import com.lanlatix.weparty.couple.data.CoupleType

interface CoupleDecor : DecorMarker {

    /**
     * 切换 CP 状态
     *
     */
    fun setCoupleType(type: CoupleType?)
}
