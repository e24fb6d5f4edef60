package com.lanlatix.weparty.module.couple.data

import com.lanlatix.weparty.store.data.GiftGoodsInfo

/**
 * What the love house lists under the couple: the intimacy rings the two have exchanged
 * (ringList, merged per goods by LoveHouseViewModel) and the recent bless gifts
 * (user/getCpBlessGiftList). Each list stays empty when its request failed.
 */
class MessageOpListener {
    var ringList: List<GiftGoodsInfo> = emptyList()
        private set
    var blessGiftList: List<CpBlessGiftListRes> = emptyList()
        private set

    fun setGiftList(list: List<GiftGoodsInfo?>) {
        ringList = list.filterNotNull()
    }

    fun setRecentGifts(list: List<CpBlessGiftListRes>) {
        blessGiftList = list
    }
}
