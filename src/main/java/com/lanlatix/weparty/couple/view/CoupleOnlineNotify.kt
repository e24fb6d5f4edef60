package com.lanlatix.weparty.couple.view

import com.lanlatix.weparty.couple.data.CoupleUserInfo
import app.option.ItemData

/**
 * Index is supplied by the caller and reported back as the count.
 */
class CoupleOnlineNotify(private val index: Int, val coupleUserInfo: CoupleUserInfo, val timestamp: Long) : ItemData {

    override fun getCount(): Int {
        return index
    }

    override fun getType(): String {
        // Fixed key that identifies this item type.
        return "couple_online_notify"
    }
}
