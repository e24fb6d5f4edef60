/*
 * Couple-online notice list item carrying user info and a timestamp; count returns the constructor
 * index, type a fixed key.
 */
package com.lanlatix.weparty.couple.view

import com.lanlatix.weparty.couple.data.CoupleUserInfo
import app.option.ItemData

class CoupleOnlineNotify(private val index: Int, val coupleUserInfo: CoupleUserInfo, val timestamp: Long) : ItemData {

    override val count: Int
        get() = index

    override val type: String
        get() = "couple_online_notify"
}
